/*
 * Parses the favourites reply into Favorite items on the FavoritesResult. It then copies their
 * event ids, in list order, into the player session before signalling success. Any exception,
 * including a missing "favorites" array, is logged and becomes the result's failure. In that case
 * the session's ids are not assigned.
 */
package au.com.talrilio.fifty10.sync;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.util.Logger;

final class FavoritesHandler extends FiftyTenCallback {
  final FavoritesResult result;

  FavoritesHandler(FavoritesResult result_) {
    result = result_;
  }

  @Override
  public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);
      JSONArray array = json.getJSONArray("favorites");
      for (int i = 0; i < array.length(); ++i) {
        Favorite item = new Favorite();
        item.id = array.getJSONObject(i).getInt("id");
        item.eventId = array.getJSONObject(i).getInt("eventId");
        result.favorites.add(item);
      }

      // store them in playerSession
      int[] eventsIds = new int[result.favorites.size()];
      // The array is sized from the whole list, so any items already on the result are copied too.
      // For example, two parsed items give a two-element array.
      int i = 0;
      for (Iterator iter = result.favorites.iterator(); iter.hasNext();) {
        Favorite favorite = (Favorite)iter.next();
        eventsIds[i++] = favorite.eventId;
      }
      // favoriteEventIds is replaced, not merged, before the listener hears of success.
      PlayerSession.getInstance().favoriteEventIds = eventsIds;
      result.onSuccess();
    }
    catch (Exception e) {
      Logger.logException(e);
      onFailure();
    }
  }

  @Override
  public void onFailure() {
    result.onFailure();
  }
}
