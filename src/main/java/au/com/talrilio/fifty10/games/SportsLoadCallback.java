/*
 * Copies a fetched sports list into the profile fragment and rebuilds the spinner names with the
 * prompt first, then refreshes the spinner on the UI thread.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.sync.Sport;
import au.com.talrilio.fifty10.sync.SportsResult;

import java.util.ArrayList;

class SportsLoadCallback extends SportsResult {
    final ProfileFragment fragment;

    SportsLoadCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {

        fragment.sports.clear();
        fragment.sports.addAll(sports);

        fragment.sportNames.clear();
        // The prompt at index 0 shifts every name one place, matching findSportPosition and
        // getSportCode.
        fragment.sportNames.add("--- Please select ---");

        for (Sport s : (ArrayList<Sport>) sports) {
            fragment.sportNames.add(s.name);
        }

        fragment.getActivity().runOnUiThread(
                new SportsSpinnerRefresher(this));

    }

}
