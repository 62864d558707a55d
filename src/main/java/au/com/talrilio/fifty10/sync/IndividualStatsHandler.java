/*
 * Builds a player statistics list from a stats reply. The body's "code" goes to statusCode first.
 * Each element of data.stats then becomes a PlayerEntry appended to the StatsResult. Success is
 * signalled once at the end. Any exception is logged and reported as the result's failure.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONArray;
import org.json.JSONObject;

import au.com.talrilio.fifty10.app.MySportsEdgeCallback;
import au.com.talrilio.fifty10.util.Logger;

final class IndividualStatsHandler extends MySportsEdgeCallback {
  final StatsResult result;

  IndividualStatsHandler(StatsResult result_) {
    result = result_;
  }

  @Override
  public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);
      result.statusCode = json.getInt("code");
      JSONArray array = json.getJSONObject("data").getJSONArray("stats");
      // All counts are read with getInt, so any missing count aborts the reply. Entries added
      // before the failing element stay in the list.
      for (int i = 0; i < array.length(); ++i) {
        PlayerEntry entry = new PlayerEntry();
        JSONObject item = array.getJSONObject(i);
        entry.player = item.getString("player");
        entry.participated = item.getInt("participated");
        entry.tries = item.getInt("tries");
        entry.mvp = item.getInt("mvp");
        entry.won = item.getInt("won");
        entry.lost = item.getInt("lost");
        entry.draw = item.getInt("draw");
        entry.injuries = item.getInt("injuries");
        entry.sinbins = item.getInt("sinbins");
        entry.sendoffs = item.getInt("sendoffs");

        result.stats.add(entry);
      }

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
