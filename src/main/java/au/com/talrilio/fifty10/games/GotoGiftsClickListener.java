/*
 * Click handler for the card screen's gifts button; it casts the fragment's activity to
 * HostCallback and sends "MESSAGE_GOTO_GIFTS" with a null value.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.HostCallback;

class GotoGiftsClickListener implements View.OnClickListener
{
	final CardDetailFragment cardFragment;

	GotoGiftsClickListener(CardDetailFragment cardFragment) 
	{
		this.cardFragment = cardFragment;
	}

	@Override
	public void onClick(View view) 
	{
		((HostCallback)cardFragment.activity).putValue("MESSAGE_GOTO_GIFTS", null);
	}
	
}
