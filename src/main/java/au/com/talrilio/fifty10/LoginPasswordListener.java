/*
 * Click listener that opens PasswordActivity, building the intent with the login activity's
 * activity field as its context.
 */
package au.com.talrilio.fifty10;

import android.content.Intent;
import android.view.View;

class LoginPasswordListener implements
        View.OnClickListener {
    final LoginActivity activity;

    LoginPasswordListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(this.activity.activity, PasswordActivity.class));
    }
}
