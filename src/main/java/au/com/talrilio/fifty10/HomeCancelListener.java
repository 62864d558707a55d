/*
 * Click listener that dismisses the CustomDialog it was built with; the HomeActivity reference is
 * stored but the click never reads it.
 */
package au.com.talrilio.fifty10;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class HomeCancelListener implements
        View.OnClickListener {
    final HomeActivity activity;
    final CustomDialog dialog;

    HomeCancelListener(HomeActivity homeActivity, CustomDialog customDialog) {
        this.activity = homeActivity;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
