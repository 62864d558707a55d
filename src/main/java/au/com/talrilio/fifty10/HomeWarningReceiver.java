/*
 * Reacts to any broadcast, ignoring its intent, by passing the home activity's homeActivity field
 * to StampCard.showFraudWarning, which shows the warning.
 */
package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.talrilio.fifty10.model.StampCard;

class HomeWarningReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeWarningReceiver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StampCard.showFraudWarning(this.activity.homeActivity);
    }
}
