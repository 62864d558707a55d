/*
 * Reports whether the app has an active, connected network and logs the result under the
 * internet_state tag.
 */
package au.com.talrilio.fifty10.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import au.com.talrilio.fifty10.app.MainApplication;

public class NetworkUtil {

    public static boolean isOnline() {
        boolean connected = true;
        
        try {
            ConnectivityManager cm = (ConnectivityManager)MainApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            
            // No active network gives null and thus false; an active network that is not yet
            // connected is also false.
            connected = netInfo != null && netInfo.isConnected();
            
            Logger.logWithTag("data connected " + connected, "internet_state");
        } catch (Exception e) {
            Logger.logWithTag(e.toString(), "internet_state");
            Logger.logException(e);

            Logger.logWithTag("data connection down", "internet_state");
            // Any failure, such as a missing app context, is treated as offline.
            connected = false;
        }

        return connected;
    }
}
