/*
 * Runs on the UI thread after a successful follow: hides progress and shows a confirmation dialog
 * whose OK button gets FollowDialogOkListener with this dialog, so that listener can dismiss it.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.util.CustomDialog;

class FollowSuccessRunnable implements Runnable {
	
	final FollowCallback owner;
	
	FollowSuccessRunnable(FollowCallback owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.hideProgress();
		
		CustomDialog dialog = new CustomDialog(owner.owner.activity);
		dialog.setHeader("Follow List Updated");	
		dialog.setContent("Please go to dashboard for all your Event information.");
		dialog.setPositive("Ok", new FollowDialogOkListener(this, dialog));
		dialog.setIcon(R.drawable.icon_check);		
		dialog.show();
	}
}
