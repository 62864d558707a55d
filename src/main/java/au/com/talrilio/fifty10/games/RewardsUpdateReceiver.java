/*
 * Reloads its fragment's points total and rewards list each time the broadcast it is registered
 * for arrives.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RewardsUpdateReceiver extends BroadcastReceiver
{
	final RewardListFragment fragment;
	
	RewardsUpdateReceiver(RewardListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		this.fragment.loadRewards();
	}
}
