/*
 * Rebuilds the owning fragment's gift list each time a registered broadcast arrives, whatever the
 * intent holds.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GiftsUpdateReceiver extends BroadcastReceiver {
    final GiftsFragment fragment;

    GiftsUpdateReceiver(GiftsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context,
                          Intent intent) {
        fragment.refreshGifts();
    }
}
