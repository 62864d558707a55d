/*
 * Receives the reply to a follow request: success shows the confirmation dialog on the UI thread,
 * failure shows the load error.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.FiftyTenCallback;

class FollowCallback extends FiftyTenCallback {
	
	final FollowFragment owner;
	
	FollowCallback(FollowFragment owner) {
		super();
		
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {		
		owner.activity.runOnUiThread(new FollowSuccessRunnable(this));
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		
		owner.showLoadError();
	}
}
