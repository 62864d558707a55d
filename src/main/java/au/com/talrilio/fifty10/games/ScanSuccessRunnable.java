/*
 * Shows the gift as redeemed: reveals the confirmation, hides the instructions and scan button,
 * then asks the host to refresh its data.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class ScanSuccessRunnable implements Runnable {

    final ScanCallback callback;

    ScanSuccessRunnable(ScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.confirmedView.setVisibility(View.VISIBLE);
        callback.fragment.instructionsText.setVisibility(View.GONE);
        callback.fragment.scanButton.setVisibility(View.GONE);
        callback.fragment.hostCallback.refreshData();
    }
}
