package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Any broadcast reaching this receiver makes the home screen show the offline dialog.
 */
class HomeOfflineReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeOfflineReceiver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.showOfflineDialog();
    }
}
