package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the reward's subtitle, which holds the reply's "phone". Any exception,
 * such as no app to handle it, leaves the click doing nothing.
 */
class PhoneClickListener implements View.OnClickListener {

	final RewardDetailFragment fragment;

	PhoneClickListener(RewardDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.fragment.reward.phone));
			this.fragment.startActivity(i);
		} catch (Exception e) {

		}
	}
}
