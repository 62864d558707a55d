package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the reward's web as a URI in an activity that handles ACTION_VIEW. Any exception,
 * including having no handler, is swallowed, so the click then does nothing.
 */
class WebClickListener implements View.OnClickListener
{
	final RewardDetailFragment fragment;

	WebClickListener(RewardDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		try {
			Uri uri = Uri.parse(this.fragment.reward.web);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			this.fragment.startActivity(intent);
		} catch (Exception e) {
			
		}
	}
}
