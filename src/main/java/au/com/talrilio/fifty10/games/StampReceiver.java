/*
 * Handles a stamp broadcast by loading the card named in the "cardId" extra from CardStore and,
 * when it exists, making it the fragment's card and redrawing.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import au.com.talrilio.fifty10.model.StampCard;
import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.util.Logger;

class StampReceiver extends BroadcastReceiver
{
	final CardDetailFragment cardFragment;

	StampReceiver(CardDetailFragment cardFragment)
	{
		this.cardFragment = cardFragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// getInt returns 0 when the extras hold no "cardId".
		int id = intent.getExtras().getInt("cardId");
		Logger.logWithTag("stamp received " + id, "broadcast");
		StampCard card = CardStore.getCard(id);

		// When no stored card matches the id, the fragment keeps its current card and is not
		// redrawn.
		if(card != null)
		{
			cardFragment.card = card;
			cardFragment.refreshCard();
		}
	}
	
}
