/*
 * Fills a LadderResult from a ladder reply. The body's "code" is copied to statusCode first. Each
 * element of data.ladder then becomes one LadderEntry, read field by field and appended in reply
 * order. onSuccess runs after the last entry. Any exception is logged and sent to the result's
 * onFailure.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONArray;
import org.json.JSONObject;

import au.com.talrilio.fifty10.app.MySportsEdgeCallback;
import au.com.talrilio.fifty10.util.Logger;

final class LadderHandler extends MySportsEdgeCallback {
  final LadderResult result;

  LadderHandler(LadderResult result_) {
    result = result_;
  }

  @Override
  public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);
      // statusCode is set before the ladder array is read, so it is kept even when a later step
      // fails.
      result.statusCode = json.getInt("code");
      JSONArray array = json.getJSONObject("data").getJSONArray("ladder");
      for (int i = 0; i < array.length(); ++i) {
        LadderEntry entry = new LadderEntry();
        JSONObject item = array.getJSONObject(i);
        entry.team = item.getString("team");
        entry.division = item.getString("division");
        entry.played = item.getInt("played");
        entry.wins = item.getInt("wins");
        entry.loss = item.getInt("loss");
        entry.forfeit = item.getInt("forfeit");
        entry.draws = item.getInt("draws");
        entry.byes = item.getInt("byes");
        entry.pts = item.getInt("pts");
        entry.forPts = item.getInt("forPts");
        entry.againstPts = item.getInt("againstPts");
        // diffPts is taken as sent by the server, not computed from forPts and againstPts.
        entry.diffPts = item.getInt("diffPts");

        result.ladder.add(entry);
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
