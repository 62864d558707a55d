/*
 * Runs on the UI thread after events arrive. It refreshes the games adapter, hides progress, and
 * shows the three instruction views when the event list is empty.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class UpdateViewsRunnable implements Runnable {
	final GamesDownloadCallback parent;

	UpdateViewsRunnable(GamesDownloadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.gamesAdapter.notifyDataSetChanged();
		parent.fragment.hideProgress();
		// This runnable only ever makes the instructions visible; it never hides them.
		if(parent.events.size() == 0) {
			parent.fragment.searchInstructions.setVisibility(View.VISIBLE);
			parent.fragment.menuInstructions.setVisibility(View.VISIBLE);
			parent.fragment.favoritesInstructions.setVisibility(View.VISIBLE);
		}
	}
}
