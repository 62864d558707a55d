/*
 * Broadcast receiver tied to one card detail fragment: whenever it receives anything, it calls
 * refreshCard, which reloads the card from storage and redraws it.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CardUpdateReceiver extends BroadcastReceiver 
{
	final CardDetailFragment cardFragment;

	CardUpdateReceiver(CardDetailFragment cardFragment) 
	{
		this.cardFragment = cardFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		cardFragment.refreshCard();
	}
	
}
