/*
 * Keyboard action handler for the signup form: the Done action triggers send(), and every action,
 * Done or not, is reported as handled by returning true.
 */
package au.com.talrilio.fifty10;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SignupEditorListener implements
        TextView.OnEditorActionListener {
    final SignupActivity activity;

    SignupEditorListener(SignupActivity signupActivity) {
        this.activity = signupActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            this.activity.send();
        }
        return true;
    }
}
