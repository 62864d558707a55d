/*
 * Reacts to a broadcast by reading cardId from its extras and opening the home activity's
 * invalid-auth dialog for that card.
 */
package au.com.talrilio.fifty10;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeStampErrorReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeStampErrorReceiver(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Bundle.getInt returns 0 when the cardId key is absent, so the dialog then receives card
        // 0.
        int cardId = intent.getExtras().getInt("cardId");
        // Points and fees are read but not used here
        intent.getExtras().getInt("points");
        intent.getExtras().getDouble("fees");
        this.activity.showInvalidAuthDialog(cardId);
    }
}
