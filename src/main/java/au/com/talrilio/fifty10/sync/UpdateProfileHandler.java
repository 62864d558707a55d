/*
 * Reads the integer "ok" from an update reply. A value of 1 reports success to the UpdateResult;
 * any other value, or a parse error, reports failure.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONObject;

import au.com.talrilio.fifty10.app.FiftyTenCallback;

final class UpdateProfileHandler extends FiftyTenCallback {
  final UpdateResult result;

  UpdateProfileHandler(UpdateResult result_) {
    result = result_;
  }

	@Override
	public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);
      // For example, ok values of 0 or 2 both lead to failure.
      Boolean ok = (json.getInt("ok") == 1 ? true : false);
      if (ok) {
        result.onSuccess();
      } else {
        result.onFailure();
      }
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
