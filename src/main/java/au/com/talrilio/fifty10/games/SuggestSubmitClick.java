/*
 * Runs the owner's submit, with its validation and request, when the save button is clicked.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class SuggestSubmitClick implements View.OnClickListener {

	SuggestSubmitClick(SuggestBusinessFragment owner) {
		this.owner = owner;
	}

	final SuggestBusinessFragment owner;

	@Override
	public void onClick(View v) {
		owner.submit();
	}
}
