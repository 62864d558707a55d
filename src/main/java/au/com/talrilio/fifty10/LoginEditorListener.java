/*
 * Keyboard action handler for the login form: the Done action triggers login(null), and every
 * action, Done or not, is reported as handled by returning true.
 */
package au.com.talrilio.fifty10;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LoginEditorListener implements
        TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginEditorListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            this.activity.login(null);
        }
        return true;
    }
}
