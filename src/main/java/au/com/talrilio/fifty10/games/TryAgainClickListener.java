/*
 * Sends the scratch card's stored scan back to the navigator as MESSAGE_SCAN_RESULT, the same
 * message a stamp scan sends.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class TryAgainClickListener implements View.OnClickListener
{
	final ScratchListener listener;
	
	TryAgainClickListener(ScratchListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		listener.fragment.navigator.putValue("MESSAGE_SCAN_RESULT", listener.fragment.card);
	}
}
