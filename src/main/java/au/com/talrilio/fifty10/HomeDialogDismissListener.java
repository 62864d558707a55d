/*
 * Click listener bound to one CustomDialog that dismisses that dialog on any click; the
 * HomeActivity field is kept but not consulted.
 */
package au.com.talrilio.fifty10;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class HomeDialogDismissListener implements
        View.OnClickListener {
    final HomeActivity activity;
    final CustomDialog dialog;

    HomeDialogDismissListener(HomeActivity homeActivity, CustomDialog customDialog) {
        this.activity = homeActivity;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
