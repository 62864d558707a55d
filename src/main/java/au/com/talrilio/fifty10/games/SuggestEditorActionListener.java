/*
 * Submits the suggestion form when the keyboard's Done action fires on the postcode field.
 */
package au.com.talrilio.fifty10.games;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SuggestEditorActionListener implements TextView.OnEditorActionListener {

	SuggestEditorActionListener(SuggestBusinessFragment owner) {
		this.owner = owner;
	}

	final SuggestBusinessFragment owner;

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			owner.submit();
		}
		// Returning true consumes every editor action, not only Done.
		return true;
	}
}
