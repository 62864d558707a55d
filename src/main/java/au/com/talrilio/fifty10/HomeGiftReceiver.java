package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.talrilio.fifty10.util.Logger;

class HomeGiftReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeGiftReceiver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Absent extras throw here and are only logged. The dialog below still opens, with id 0.
        int giftId = 0;
        try {
            giftId = intent.getExtras().getInt("giftId");
        } catch (Exception e) {
            Logger.logException(e);
        }
        this.activity.showNewGiftDialog(giftId);
    }
}
