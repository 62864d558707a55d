/*
 * Receives the profile fetch reply. On success it keeps a non-null sportId in the saved player
 * session, where SportsSpinnerRefresher later reads it to select the spinner entry. Either outcome
 * then builds the profile views on the UI thread.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.view.View;

import au.com.talrilio.fifty10.sync.ProfileResult;
import au.com.talrilio.fifty10.model.PlayerSession;

class ProfileLoadCallback extends ProfileResult {
    final ProfileFragment fragment;
    final View rootView;

    ProfileLoadCallback(ProfileFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onSuccess() {

        // A null sportId leaves the session's stored value unchanged.
        if (sportId != null) {
            PlayerSession.getInstance().profile.sportId = sportId;
            PlayerSession.getInstance().save();
        }

        // A fragment left before the reply has no activity and nothing to show.
        Activity activity = fragment.getActivity();
        if (activity != null)
            activity.runOnUiThread(new ProfileShowRunnable(this));

    }

    @Override
    public void onFailure() {

        Activity activity = fragment.getActivity();
        if (activity != null)
            activity.runOnUiThread(new ProfileErrorRunnable(this));

    }

}
