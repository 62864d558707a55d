/*
 * Handles the suggestBusiness reply. An ok value of 1 refreshes points and posts SuggestSavedUi.
 * Loading is hidden in every case, and an error toast is shown when ok is not 1 or the reply
 * cannot be parsed.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.sync.CardSync;
import au.com.talrilio.fifty10.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SuggestResponse extends FiftyTenCallback {

	SuggestResponse(SuggestBusinessFragment owner) {
		this.owner = owner;
	}

	final SuggestBusinessFragment owner;

	@Override
	public void onSuccess() {
		boolean ok = true;
		try {
			JSONObject result = new JSONObject(responseBody);
			ok = result.getInt("ok") == 1;
			if (ok) {
				CardSync.fetchPoints();
				owner.activity.runOnUiThread(new SuggestSavedUi(this));
			}
		} catch (JSONException e) {
			ok = false;
			e.printStackTrace();
			Logger.logWithTag("Unable to parse json", "http download");
		}
		owner.host.hideLoading();
		// For example, {"ok":0} or a body with no ok key both reach this toast.
		if (ok == false) {
			MainApplication
					.showToastOnUiThread(
							"Unable to contact remote service, please check all details and try again or contact us.",
							owner.activity);
		}
	}
}
