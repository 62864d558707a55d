/*
 * Turns a draw reply into Match objects appended to a DrawResult. The body's integer "code" is
 * copied to statusCode first. Each element of data.draw then becomes one Match. The result's
 * onSuccess fires once, after all matches are added. Any exception is logged and routed to the
 * result's onFailure.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONArray;
import org.json.JSONObject;

import au.com.talrilio.fifty10.app.MySportsEdgeCallback;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

final class DrawHandler extends MySportsEdgeCallback {
  final DrawResult result;

  DrawHandler(DrawResult result_) {
    result = result_;
  }

  @Override
  public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);
      // statusCode is set before the array is read, so it keeps its value even if a later step
      // fails.
      result.statusCode = json.getInt("code");
      JSONArray array = json.getJSONObject("data").getJSONArray("draw");
      for (int i = 0; i < array.length(); ++i) {
        Match entry = new Match();
        JSONObject item = array.getJSONObject(i);
        entry.event = item.getString("event");
        entry.division = item.getString("division");
        entry.team1 = item.getString("team1");
        entry.team2 = item.getString("team2");
        entry.date = TimeUtil.parseDateTime(item.getString("date"));
        entry.time = TimeUtil.parseDateTime(item.getString("time"));
        entry.field = item.getString("field");
        entry.round = item.getString("round");
        // Only the exact string "1" counts as true for bye and for final; "0", "" or "yes" give
        // false.
        entry.bye = item.getString("bye").equals("1");
        entry.isFinal = item.getString("final").equals("1");

        result.entries.add(entry);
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
