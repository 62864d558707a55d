/*
 * Calls refreshData on its DrawerActivity host whenever any broadcast arrives, ignoring the
 * intent.
 */
package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final DrawerActivity host;

    RefreshReceiver(DrawerActivity host) {
        this.host = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        host.refreshData();
    }
}
