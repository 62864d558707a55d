/*
 * Built with one error kind and its dialog; for the duplicate kind it carries the typed email from
 * emailField into PasswordActivity, closing signup first.
 */
package au.com.talrilio.fifty10;

import android.content.Intent;
import android.view.View;

import au.com.talrilio.fifty10.util.CustomDialog;

/**
 * Dialog button for signup errors. Only "duplicate" redirects; every kind dismisses the dialog.
 */
class SignupErrorListener implements
        View.OnClickListener {
    final SignupActivity activity;
    final String kind;
    final CustomDialog dialog;

    SignupErrorListener(SignupActivity signupActivity, String kind, CustomDialog customDialog) {
        this.activity = signupActivity;
        this.kind = kind;
        this.dialog = customDialog;
    }

    @Override
    public void onClick(View v) {
        // kind must be non-null because equals is called on it, and the match is case-sensitive.
        if (this.kind.equals("duplicate")) {
            Intent intent = new Intent(this.activity.activity, PasswordActivity.class);
            intent.putExtra("email", this.activity.emailField.getText().toString());
            this.activity.activity.finish();
            this.activity.activity.startActivity(intent);
        }
        this.dialog.dismiss();
    }
}
