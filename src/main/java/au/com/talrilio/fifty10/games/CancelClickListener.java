package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class CancelClickListener implements View.OnClickListener {

	final DashboardFragment fragment;
	final CustomDialog d;

	CancelClickListener(DashboardFragment fragment, CustomDialog d) {
		this.fragment = fragment;
		this.d = d;
	}

	@Override
	public void onClick(View arg0) {
		// Dismisses the confirmation dialog. Nothing is sent.
		d.dismiss();
	}

}
