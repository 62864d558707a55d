/*
 * Reacts to any broadcast, ignoring its intent, by passing the home activity's homeActivity field
 * to StampCard.showBlockedDialog, which shows the blocked dialog there.
 */
package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.talrilio.fifty10.model.StampCard;

class HomeBlockedReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeBlockedReceiver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        StampCard.showBlockedDialog(this.activity.homeActivity);
    }
}
