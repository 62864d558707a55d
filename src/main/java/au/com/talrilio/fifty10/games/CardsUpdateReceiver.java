/*
 * Turns each broadcast it receives into a reload of the cards page by calling refreshCards on the
 * fragment given at construction.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the cards list when BROADCAST_UPDATE_CARDS arrives.
 */
class CardsUpdateReceiver extends BroadcastReceiver {
    final CardsFragment fragment;

    CardsUpdateReceiver(CardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are not read, so every delivery rebuilds the whole list.
        fragment.refreshCards();
    }
}
