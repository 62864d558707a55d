/*
 * Broadcast receiver held by the card detail fragment for gifts broadcasts; its onReceive body is
 * empty, so the screen does not change.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GiftsReceiver extends BroadcastReceiver 
{
	final CardDetailFragment cardFragment;

	GiftsReceiver(CardDetailFragment cardFragment) 
	{
		this.cardFragment = cardFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
	}
}
