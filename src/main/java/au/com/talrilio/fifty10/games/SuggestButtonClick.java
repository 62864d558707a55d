/*
 * Asks the host to open the suggest-business screen by sending the MESSAGE_GOTO_SUGGEST_BUSINESS
 * message.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class SuggestButtonClick implements View.OnClickListener {

	SuggestButtonClick(ShopsFragment owner) {
		this.owner = owner;
	}

	final ShopsFragment owner;

	@Override
	public void onClick(View v) {
		owner.host.putValue("MESSAGE_GOTO_SUGGEST_BUSINESS",
				null);
	}
}
