/*
 * Runs on the UI thread to present a deal result: with zero deals it opens the no-deals dialog;
 * otherwise it packs win, text, brand, card and the scan id into a Bundle and shows page 211 with
 * it.
 */
package au.com.talrilio.fifty10;

import android.os.Bundle;

class HomeResultUiTask implements Runnable {
    final HomeResultTask parent;

    HomeResultUiTask(HomeResultTask homeResultTask) {
        this.parent = homeResultTask;
    }

    @Override
    public void run() {
        if (this.parent.deals == 0) {
            this.parent.activity.showNoDealsDialog();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean("win", this.parent.win);
        bundle.putString("text", this.parent.text);
        bundle.putString("brand", this.parent.brand);
        bundle.putString("card", this.parent.card);
        bundle.putInt("scanId", this.parent.result.scanId);
        this.parent.activity.showFragment(211, bundle, 3);
    }
}
