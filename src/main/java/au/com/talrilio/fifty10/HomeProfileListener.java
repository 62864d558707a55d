/*
 * Each click calls showFragment(8, null, 1) on the home activity, passing no data bundle.
 */
package au.com.talrilio.fifty10;

import android.view.View;

class HomeProfileListener implements
        View.OnClickListener {
    final HomeActivity activity;

    HomeProfileListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showFragment(8, null, 1);
    }
}
