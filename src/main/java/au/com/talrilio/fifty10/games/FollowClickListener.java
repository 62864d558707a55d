/*
 * Asks the host to start action 507 with no arguments when the dashboard's follow button is
 * pressed.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class FollowClickListener implements View.OnClickListener {

	final DashboardFragment fragment;

	FollowClickListener(DashboardFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.host.startAction(507, null, 1);
	}

}
