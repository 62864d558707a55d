/*
 * Shows the refreshed sport names, selects the sport saved in the player session, then hides
 * progress.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.model.PlayerSession;

class SportsSpinnerRefresher implements Runnable {

    final SportsLoadCallback callback;

    SportsSpinnerRefresher(SportsLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.sportAdapter.notifyDataSetChanged();

        String sportId = PlayerSession.getInstance().profile.sportId;

        int position = callback.fragment.findSportPosition(sportId);
        // Skips a position past the list's end; position 0 selects the prompt.
        if (callback.fragment.sportAdapter.getCount() > position) {
            callback.fragment.sportSpinner.setSelection(position);
        }

        callback.fragment.hideProgress();
    }
}
