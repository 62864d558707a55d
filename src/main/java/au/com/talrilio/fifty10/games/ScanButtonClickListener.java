package au.com.talrilio.fifty10.games;

import android.view.View;

/**
 * The scan button hands off to the host through openScan.
 */
class ScanButtonClickListener implements View.OnClickListener {
    final GiftDetailFragment fragment;

    ScanButtonClickListener(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openScan();
    }
}
