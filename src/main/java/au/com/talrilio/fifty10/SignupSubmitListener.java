/*
 * Each click on the submit control calls send on the signup activity.
 */
package au.com.talrilio.fifty10;

import android.view.View;

class SignupSubmitListener implements
        View.OnClickListener {
    final SignupActivity activity;

    SignupSubmitListener(SignupActivity signupActivity) {
        this.activity = signupActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.send();
    }
}
