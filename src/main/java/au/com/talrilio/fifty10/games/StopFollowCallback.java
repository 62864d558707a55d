/*
 * Finishes the stop-following request: on success it reloads the dashboard from the favourites
 * step, and on failure it shows the load error.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.FiftyTenCallback;

class StopFollowCallback extends FiftyTenCallback {

	final StopFollowClickListener parent;
	
	StopFollowCallback(StopFollowClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onSuccess() {
		parent.fragment.fetchGames();
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		parent.fragment.showLoadError();
	}

}
