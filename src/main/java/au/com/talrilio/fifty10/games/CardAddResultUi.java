/*
 * Handles an add-card reply on the UI thread. It parses the response body from CardAddResponse,
 * refreshes cards and shows a confirmation when the exists value is 0, then hides loading and
 * sends the host to home.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.sync.CardSync;
import au.com.talrilio.fifty10.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class CardAddResultUi implements Runnable {

	final CardAddResponse owner;

	CardAddResultUi(CardAddResponse owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			JSONObject result = new JSONObject(owner.responseBody);
			// A missing or non-integer exists key throws JSONException. Any nonzero value skips
			// the card refresh and the toast.
			int exists = result.getInt("exists");
			if (exists == 0) {
				CardSync.fetchCards();

				MainApplication.showToastOnUiThread(
						"Card has been added to your list.", owner.owner.activity);
			}
			// Loading is hidden on both paths. Navigation home below happens in every case.
			owner.owner.host.hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.logWithTag("Unable to parse json", "http download");
			owner.owner.host.hideLoading();
		}
		owner.owner.host.putValue("MESSAGE_GOTO_HOME", null);
	}
}
