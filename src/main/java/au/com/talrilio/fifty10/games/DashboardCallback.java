/*
 * Continues the dashboard load once the favourites request ends: on success the fragment loads the
 * events, and on failure it shows the load error.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.sync.FavoritesResult;

class DashboardCallback extends FavoritesResult {
	
	final DashboardFragment fragment;

	DashboardCallback(DashboardFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		super.onSuccess();
		fragment.loadEvents();
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		fragment.showLoadError();
	}

}
