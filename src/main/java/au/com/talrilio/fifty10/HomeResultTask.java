/*
 * Handles the outcome of a DealResult request for one ScannedCode and sends the visible result to
 * the UI thread through HomeResultUiTask or HomeErrorTask, hiding the loading indicator
 * afterwards.
 */
package au.com.talrilio.fifty10;

import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.sync.CardSync;
import au.com.talrilio.fifty10.sync.DealResult;

class HomeResultTask extends DealResult {
    final HomeActivity activity;
    final ScannedCode result;

    HomeResultTask(HomeActivity homeActivity, ScannedCode scannedCode) {
        this.activity = homeActivity;
        this.result = scannedCode;
    }

    @Override
    public void onSuccess() {
        this.activity.homeActivity.runOnUiThread(new HomeResultUiTask(this));
        // Points are fetched again only when at least one deal came back; with zero deals the UI
        // task shows a dialog instead.
        if (this.deals > 0) {
            CardSync.fetchPoints();
        }
        super.onSuccess();
        this.activity.hideLoading();
    }

    @Override
    public void onFailure() {
        this.activity.homeActivity.runOnUiThread(new HomeErrorTask(this));
        super.onFailure();
        this.activity.hideLoading();
    }
}
