/*
 * OK button of the follow confirmation dialog: asks the host activity to start an action with
 * fixed arguments, then closes the dialog.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class FollowDialogOkListener implements View.OnClickListener {
	
	private FollowSuccessRunnable owner;
	private CustomDialog dialog;
	
	FollowDialogOkListener(FollowSuccessRunnable owner, CustomDialog dialog) {
		super();
		
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The owner chain runs from the runnable to FollowCallback to FollowFragment.
		owner.owner.owner.host.startAction(501, null, 2);
		dialog.dismiss();
	}
}
