/*
 * Copies a SportsResult into the signup screen's lists, then has SpinnerRefreshTask refresh the
 * spinner on the UI thread.
 */
package au.com.talrilio.fifty10;

import java.util.Iterator;

import au.com.talrilio.fifty10.sync.Sport;
import au.com.talrilio.fifty10.sync.SportsResult;

class SignupOptionsHandler extends SportsResult {
    final SignupActivity activity;

    SignupOptionsHandler(SignupActivity signupActivity) {
        this.activity = signupActivity;
    }

    @Override
    public void onSuccess() {
        this.activity.sportList.clear();
        this.activity.sportList.addAll(this.sports);
        this.activity.sportNames.clear();
        // The prompt sits at index 0, so with three sports sportNames holds four entries and name
        // i+1 matches sport i.
        this.activity.sportNames.add("--- Please select ---");
        Iterator<Sport> it = this.sports.iterator();
        while (it.hasNext()) {
            this.activity.sportNames.add(it.next().name);
        }
        this.activity.runOnUiThread(new SpinnerRefreshTask(this));
    }
}
