/*
 * Keyboard action handler for the password form: the Done action triggers send(null), and every
 * action, Done or not, is reported as handled by returning true.
 */
package au.com.talrilio.fifty10;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class PasswordEditorListener implements
        TextView.OnEditorActionListener {
    final PasswordActivity activity;

    PasswordEditorListener(PasswordActivity passwordActivity) {
        this.activity = passwordActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        if (id == EditorInfo.IME_ACTION_DONE) {
            this.activity.send(null);
        }
        return true;
    }
}
