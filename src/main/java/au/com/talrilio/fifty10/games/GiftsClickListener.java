package au.com.talrilio.fifty10.games;

import android.view.View;

class GiftsClickListener implements View.OnClickListener
{
	final ScratchFragment f;
	
	GiftsClickListener(ScratchFragment f) {
		this.f = f;
	}

	@Override
	public void onClick(View v) {
		// Hands action code 2 to the navigator when the gifts button is pressed.
		f.navigator.startAction(2, null, 1);
	}
}
