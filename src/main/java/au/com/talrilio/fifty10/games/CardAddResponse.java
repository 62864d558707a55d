/*
 * When the add-card request succeeds, the reply is handed to CardAddResultUi on the owner
 * activity's UI thread.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.FiftyTenCallback;

class CardAddResponse extends FiftyTenCallback {

	CardAddResponse(ShopDetailFragment owner) {
		this.owner = owner;
	}

	final ShopDetailFragment owner;

	@Override
	public void onSuccess() {
		owner.activity.runOnUiThread(new CardAddResultUi(this));
	}
}
