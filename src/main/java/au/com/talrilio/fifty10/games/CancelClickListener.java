/*
 * Dismisses the given confirmation dialog when its negative button is pressed, with no other
 * effect.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class CancelClickListener implements View.OnClickListener {

	final DashboardFragment fragment;
	final CustomDialog dialog;

	CancelClickListener(DashboardFragment fragment, CustomDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		dialog.dismiss();
	}

}
