/*
 * Click listener that dismisses the CustomDialog it was built with; the PasswordActivity reference
 * is stored but the click never reads it.
 */
package au.com.talrilio.fifty10;

import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

class PasswordDismissListener implements
        View.OnClickListener {
    final PasswordActivity activity;
    final CustomDialog dialog;

    PasswordDismissListener(PasswordActivity passwordActivity, CustomDialog customDialog) {
        this.activity = passwordActivity;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
