package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the reward's contact, which holds the reply's "contact" address, as a map search. Any
 * exception, such as no app to handle it, leaves the click doing nothing.
 */
class MapClickListener implements View.OnClickListener {

	final RewardDetailFragment fragment;

	MapClickListener(RewardDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(this.fragment.reward.contact)));
			this.fragment.startActivity(i);
		} catch (Exception e) {

		}
	}
}
