/*
 * Reads the integer "sportId" from a profile reply and stores it on the ProfileResult as a decimal
 * string, then reports success. A parse error prints a stack trace and reports failure.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONObject;

import au.com.talrilio.fifty10.app.FiftyTenCallback;

final class ProfileHandler extends FiftyTenCallback {
  final ProfileResult result;

  ProfileHandler(ProfileResult result_) {
    result = result_;
  }

	@Override
	public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);
      result.sportId = "" + json.getInt("sportId");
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
