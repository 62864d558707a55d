/*
 * Handles the server reply to a withdraw request. A JSON body with "ok" equal to 1 triggers a
 * points refresh and posts a saved notice to the UI thread. Any other value, or a body that cannot
 * be parsed, leads to an error toast. Loading is hidden on both paths.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.sync.CardSync;
import au.com.talrilio.fifty10.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawResponseTask extends FiftyTenCallback
{
    final WithdrawFragment fragment;

    WithdrawResponseTask(WithdrawFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess()
    {
        boolean saved = false;

        try
        {
            JSONObject obj = new JSONObject(responseBody);
            // getInt throws JSONException when "ok" is missing or not a number, which leaves saved
            // false.
            saved = obj.getInt("ok") == 1;

            if (saved)
            {
                CardSync.fetchPoints();

                // Posted through runOnUiThread because the notifier shows a toast and sends a
                // navigation message to the host.
                fragment.activity.runOnUiThread(new WithdrawSavedNotifier(this));
            }
        }
        catch (JSONException err)
        {
            err.printStackTrace();
            Logger.logWithTag("Unable to parse json", "http download");
        }

        // Called on both paths, success or failure, before the error toast check.
        fragment.host.hideLoading();

        if (!saved) MainApplication.showToastOnUiThread("Unable to contact remote service, please check all details and try again or contact us.", fragment.activity);
    }
}
