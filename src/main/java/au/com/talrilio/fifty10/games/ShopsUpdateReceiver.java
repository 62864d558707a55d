/*
 * Re-runs the owner's filterShops when the broadcast registered in ShopsFragment arrives,
 * rebuilding the list from the current shops.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShopsUpdateReceiver extends BroadcastReceiver {

	ShopsUpdateReceiver(ShopsFragment owner) {
		this.owner = owner;
	}

	final ShopsFragment owner;

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.filterShops();
	}
}
