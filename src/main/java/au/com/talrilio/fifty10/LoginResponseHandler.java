/*
 * Parses the login response JSON. For a positive player id, it stores the id, both names and the
 * auth token in the PlayerSession singleton, saves the session and replaces the login screen with
 * InitActivity. A body that cannot be parsed shows an error toast, and the loading indicator is
 * hidden afterwards.
 */
package au.com.talrilio.fifty10;

import android.content.Intent;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends FiftyTenCallback {
    final LoginActivity activity;

    LoginResponseHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onSuccess() {
        try {
            JSONObject json = new JSONObject(this.responseBody);
            // getInt and getString throw JSONException when a key is missing, so all four fields
            // must be present before any session field changes.
            int id = json.getInt("id");
            String firstName = json.getString("firstname");
            String lastName = json.getString("lastname");
            String authToken = json.getString("authToken");
            Logger.logWithTag("id[" + id + "]", "login");
            // Valid JSON with an id of 0 or less does nothing visible: no session update and no
            // toast, only hideLoading.
            if (id > 0) {
                PlayerSession.getInstance().playerId = id;
                PlayerSession.getInstance().profile.firstName = firstName;
                PlayerSession.getInstance().profile.lastName = lastName;
                PlayerSession.getInstance().authToken = authToken;
                Logger.logWithTag("call save", "login");
                PlayerSession.getInstance().save();
                this.activity.finish();
                this.activity.startActivity(new Intent(this.activity.activity, InitActivity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MainApplication.showToastOnUiThread("Invalid login details", this.activity.activity);
        }
        this.activity.hideLoading();
    }
}
