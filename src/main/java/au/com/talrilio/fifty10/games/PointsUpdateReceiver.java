/*
 * Reloads the owning fragment's points and total each time a registered broadcast arrives,
 * whatever the intent holds.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PointsUpdateReceiver extends BroadcastReceiver {
    final PointsFragment fragment;

    PointsUpdateReceiver(PointsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context,
                          Intent intent) {
        fragment.loadPoints();
    }
}
