/*
 * Click listener that closes the password screen by finishing its activity field.
 */
package au.com.talrilio.fifty10;

import android.view.View;

class PasswordCloseListener implements
        View.OnClickListener {
    final PasswordActivity activity;

    PasswordCloseListener(PasswordActivity passwordActivity) {
        this.activity = passwordActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.activity.finish();
    }
}
