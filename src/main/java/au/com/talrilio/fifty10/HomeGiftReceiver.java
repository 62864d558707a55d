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
        // Absent extras throw here and are only logged. The dialog below still opens.
        try {
            // The gift id is read but the dialog is always opened with 0
            intent.getExtras().getInt("giftId");
        } catch (Exception e) {
            Logger.logException(e);
        }
        this.activity.showNewGiftDialog(0);
    }
}
