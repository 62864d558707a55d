/*
 * Rebuilds its fragment's fees list and total each time a registered broadcast arrives; the
 * intent's contents are not read.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FeesUpdateReceiver extends BroadcastReceiver {

	final FeesFragment fragment;

	FeesUpdateReceiver(FeesFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.refreshFees();
    }
	
}
