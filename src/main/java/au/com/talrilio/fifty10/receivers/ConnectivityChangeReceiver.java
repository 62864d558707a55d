/*
 * Keeps the stored DATA_ENABLED flag in step with NetworkUtil.isOnline() on each broadcast, and
 * calls CardSync.postUndeliveredScans only when the flag moves from false to online.
 */
package au.com.talrilio.fifty10.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.talrilio.fifty10.sync.CardSync;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.NetworkUtil;
import au.com.talrilio.fifty10.util.PrefsUtil;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isDataEnabled = PrefsUtil.getFlag("DATA_ENABLED", false);
		boolean isInternetAvailable = NetworkUtil.isOnline();

		// Only a false-to-online change triggers the resend, so repeated broadcasts while online
		// post nothing more.
		if (!isDataEnabled && isInternetAvailable) {
			Logger.logWithTag("data connection changed to available", "internet_state");
			PrefsUtil.setFlag("DATA_ENABLED", true);
			CardSync.postUndeliveredScans();
		}
		// Clearing the flag whenever offline re-arms the branch above for the next reconnect.
		if (!isInternetAvailable) {
			Logger.logWithTag("data connection changed to lost", "internet_state");
			PrefsUtil.setFlag("DATA_ENABLED", false);
		}
	}
}
