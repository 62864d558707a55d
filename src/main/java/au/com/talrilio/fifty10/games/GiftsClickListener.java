/*
 * Sends the host navigator action 2, with no data and flag 1, when the gifts button is clicked.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class GiftsClickListener implements View.OnClickListener
{
	final ScratchFragment fragment;
	
	GiftsClickListener(ScratchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.navigator.startAction(2, null, 1);
	}
}
