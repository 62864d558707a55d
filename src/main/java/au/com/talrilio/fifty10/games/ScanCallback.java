/*
 * When delivery of a scanned code succeeds, hands the view changes to ScanSuccessRunnable on the
 * fragment's UI thread.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.FiftyTenCallback;

class ScanCallback extends FiftyTenCallback {
    final GiftDetailFragment fragment;

    ScanCallback(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        fragment.activity.runOnUiThread(
                new ScanSuccessRunnable(this));
    }
}
