/*
 * Parses a deal reply into the given DealResult, then tells it success. A parse failure, or any
 * call to this handler's own onFailure, reaches the result's onFailure instead.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONObject;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.util.Logger;

final class DealHandler extends FiftyTenCallback {
  final DealResult result;

  DealHandler(DealResult result_) {
    result = result_;
  }

  @Override
  public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);

      // win is true only when the integer "win" equals 1; for example, 0 or 2 gives false.
      result.win = json.getInt("win") == 1;
      result.text = json.getString("text");
      result.brand = json.getString("brand");
      result.card = json.getString("card");
      result.deals = json.getInt("deals");

      // If a later key is missing, fields already assigned stay set on the result even though
      // failure is reported.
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
