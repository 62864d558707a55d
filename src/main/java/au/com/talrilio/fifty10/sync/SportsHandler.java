/*
 * Parses a reply whose body is a bare JSON array rather than an object. It adds one Sport per
 * element to the SportsResult, then reports success. Any exception prints a stack trace and
 * reports failure, and sports added before the bad element stay in the list.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONArray;
import org.json.JSONObject;

import au.com.talrilio.fifty10.app.FiftyTenCallback;

final class SportsHandler extends FiftyTenCallback {
  final SportsResult result;

  SportsHandler(SportsResult result_) {
    result = result_;
  }

  @Override
  public void onSuccess() {
    try {
      JSONArray json = new JSONArray(responseBody);
      for (int i = 0; i < json.length(); ++i) {
        JSONObject jsonSport = json.getJSONObject(i);
        Sport sport = new Sport();
        sport.id = jsonSport.getString("id");
        sport.name = jsonSport.getString("name");
        result.sports.add(sport);
      }

      result.onSuccess();
    }
    catch (Exception e) {
      e.printStackTrace();
      onFailure();
    }
  }

  @Override
  public void onFailure() {
    result.onFailure();
  }
}
