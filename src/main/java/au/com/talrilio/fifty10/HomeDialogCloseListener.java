/*
 * Click listener whose only action is to dismiss the CustomDialog given at construction; the
 * stored HomeActivity is not read on click.
 */
package au.com.talrilio.fifty10;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class HomeDialogCloseListener implements
        View.OnClickListener {
    final HomeActivity activity;
    final CustomDialog dialog;

    HomeDialogCloseListener(HomeActivity homeActivity, CustomDialog customDialog) {
        this.activity = homeActivity;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
