/*
 * Checks the response to a password request, posts PasswordSentTask or PasswordErrorTask to the UI
 * thread, then hides the loading indicator.
 */
package au.com.talrilio.fifty10;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordResponseHandler extends FiftyTenCallback {
    final PasswordActivity parent;

    PasswordResponseHandler(PasswordActivity passwordActivity) {
        this.parent = passwordActivity;
    }

    @Override
    public void onSuccess() {
        try {
            // The response only counts as a success if it carries an email
            new JSONObject(this.responseBody).getString("email");
            this.parent.activity.runOnUiThread(new PasswordSentTask(this));
        } catch (JSONException e) {
            this.parent.activity.runOnUiThread(new PasswordErrorTask(this));
            Logger.logException(e);
        }
        this.parent.hideLoading();
    }
}
