/*
 * Turns a games-results reply into Game rows on a GamesResult. It first copies the body's "code"
 * into statusCode, then reads data.games element by element. Each row is appended, and onSuccess
 * runs once after the loop. Any exception is logged and routed to the result's onFailure; rows
 * added before the failing element remain in the list.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONArray;
import org.json.JSONObject;

import au.com.talrilio.fifty10.app.MySportsEdgeCallback;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

final class GamesResultsHandler extends MySportsEdgeCallback {
  final GamesResult result;

  GamesResultsHandler(GamesResult result_) {
    result = result_;
  }

  @Override
  public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);
      result.statusCode = json.getInt("code");
      JSONArray array = json.getJSONObject("data").getJSONArray("games");
      for (int i = 0; i < array.length(); ++i) {
        Game entry = new Game();
        JSONObject item = array.getJSONObject(i);
        entry.division = item.getString("division");
        entry.team1 = item.getString("team1");
        entry.team2 = item.getString("team2");
        // Date and time come from separate keys, and TimeUtil.parseDateTime turns each into its
        // own Time.
        entry.date = TimeUtil.parseDateTime(item.getString("date"));
        entry.time = TimeUtil.parseDateTime(item.getString("time"));
        entry.round = item.getString("round");
        entry.referee = item.getString("referee");
        // Scores are read with getInt, so a missing score aborts the whole reply into failure.
        entry.score1 = item.getInt("score1");
        entry.score2 = item.getInt("score2");
        // forfeit and cancel are read as strings, and only "1" sets them true.
        entry.forfeit = item.getString("forfeit").equals("1");
        entry.cancel = item.getString("cancel").equals("1");

        result.games.add(entry);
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
