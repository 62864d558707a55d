package au.com.talrilio.fifty10;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class HomeLogoutListener implements
        View.OnClickListener {
    final HomeActivity activity;
    final CustomDialog dialog;

    HomeLogoutListener(HomeActivity homeActivity, CustomDialog customDialog) {
        this.activity = homeActivity;
        this.dialog = customDialog;
    }

    /**
     * Local data is cleared before the activity finishes. The dialog is dismissed last.
     */
    @Override
    public void onClick(View v) {
        this.activity.clearLocalData();
        this.activity.finish();
        this.dialog.dismiss();
    }
}
