/*
 * On the UI thread, confirms the saved suggestion with a toast and sends the host the
 * MESSAGE_GOBACK_SHOPS message.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.MainApplication;

class SuggestSavedUi implements Runnable {

	final SuggestResponse owner;

	SuggestSavedUi(SuggestResponse owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		MainApplication.showToast("Business suggest has been saved.");
		owner.owner.host.putValue("MESSAGE_GOBACK_SHOPS",
				null);
	}
}
