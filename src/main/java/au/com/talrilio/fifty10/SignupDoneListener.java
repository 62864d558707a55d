/*
 * Click listener that finishes the signup screen and then starts HomeActivity, using the signup
 * activity's activity field as the intent context.
 */
package au.com.talrilio.fifty10;

import android.content.Intent;
import android.view.View;

class SignupDoneListener implements
        View.OnClickListener {
    final SignupActivity activity;

    SignupDoneListener(SignupActivity signupActivity) {
        this.activity = signupActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.activity.finish();
        this.activity.activity.startActivity(new Intent(this.activity.activity, HomeActivity.class));
    }
}
