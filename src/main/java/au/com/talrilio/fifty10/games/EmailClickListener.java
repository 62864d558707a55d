package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a new email to the reward's email, which holds the reply's "email". Any exception, such as
 * no app to handle it, leaves the click doing nothing.
 */
class EmailClickListener implements View.OnClickListener {

	final RewardDetailFragment fragment;

	EmailClickListener(RewardDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + this.fragment.reward.email));
			this.fragment.startActivity(i);
		} catch (Exception e) {

		}
	}
}
