/*
 * Passes the broadcast's cardId, points and fees extras to the home activity's stamp dialog;
 * Bundle getters give 0 or 0.0 for any absent key.
 */
package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeStampReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeStampReceiver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.showStampDialog(intent.getExtras().getInt("cardId"), intent.getExtras().getInt("points"), intent.getExtras().getDouble("fees"));
    }
}
