/*
 * Reacts to any broadcast, ignoring its intent, by passing the home activity's homeActivity field
 * to StampCard.showDailyLimitDialog so the daily-limit dialog appears.
 */
package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.talrilio.fifty10.model.StampCard;

class HomeLimitReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeLimitReceiver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StampCard.showDailyLimitDialog(this.activity.homeActivity);
    }
}
