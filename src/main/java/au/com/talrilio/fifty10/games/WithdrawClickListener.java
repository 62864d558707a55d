/*
 * Handles the withdraw button: at a total of 25.0 or more it sends the host a message to go to
 * withdrawal, and otherwise it shows a toast naming the formatted minimum.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.util.PriceFormatter;

class WithdrawClickListener implements View.OnClickListener {

	final FeesFragment fragment;

	WithdrawClickListener(FeesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Uses the same 25.0 threshold as refreshFees does for the button image; for example, a
		// total of 24.50 shows the toast.
		if(fragment.totalFees >= 25.0) {
			fragment.host.putValue("MESSAGE_GOTO_WITHDRAW", null);
		} else {
			MainApplication.showToast("Minimum amount to withdraw is " + PriceFormatter.format2(25.0) + ".");
		}
	}
	
	
}
