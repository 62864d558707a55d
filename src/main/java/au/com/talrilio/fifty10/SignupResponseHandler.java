/*
 * Interprets the signup response. With ok equal to 1, it stores the returned token, the typed
 * names and the submitted email in PlayerSession, saves the session and posts SignupSuccessTask.
 * Otherwise, or when the JSON cannot be read, it posts SignupErrorTask, and loading is hidden
 * afterwards.
 */
package au.com.talrilio.fifty10;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SignupResponseHandler extends FiftyTenCallback {
    final SignupActivity activity;
    final String email;

    SignupResponseHandler(SignupActivity signupActivity, String email) {
        this.activity = signupActivity;
        this.email = email;
    }

    @Override
    public void onSuccess() {
        try {
            JSONObject json = new JSONObject(this.responseBody);
            // When "ok" is present but not 1, the error task shows the server's error.
            if (json.getInt("ok") == 1) {
                // getString throws when token is absent, which sends an ok response that has no
                // token down the error path before any session field changes.
                PlayerSession.getInstance().authToken = json.getString("token");
                PlayerSession.getInstance().profile.firstName = this.activity.firstNameField.getText().toString();
                PlayerSession.getInstance().profile.lastName = this.activity.lastNameField.getText().toString();
                PlayerSession.getInstance().profile.email = this.email;
                PlayerSession.getInstance().save();
                this.activity.activity.runOnUiThread(new SignupSuccessTask(this));
            } else {
                this.activity.activity.runOnUiThread(new SignupErrorTask(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.logWithTag("Unable to parse json", "http download");
            this.activity.activity.runOnUiThread(new SignupErrorTask(this));
        }
        this.activity.hideLoading();
    }
}
