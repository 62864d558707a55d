/*
 * Reacts to any broadcast by calling updateCredits on the home activity, without reading the
 * intent's action or extras.
 */
package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeRefreshReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeRefreshReceiver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.updateCredits();
    }
}
