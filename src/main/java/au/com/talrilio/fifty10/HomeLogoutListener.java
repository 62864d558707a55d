package au.com.talrilio.fifty10;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class HomeLogoutListener implements
        View.OnClickListener {
    final HomeActivity activity;
    final CustomDialog handler;

    HomeLogoutListener(HomeActivity homeActivity, CustomDialog customDialog) {
        this.activity = homeActivity;
        this.handler = customDialog;
    }

    /**
     * Receivers are registered before the activity finishes. The dialog is dismissed last.
     */
    @Override
    public void onClick(View v) {
        this.activity.registerReceivers();
        this.activity.finish();
        this.handler.dismiss();
    }
}
