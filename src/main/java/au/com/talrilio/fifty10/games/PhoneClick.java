package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with phoneUrl (ACTION_DIAL needs no permission). Any exception, such as no app
 * to handle it, leaves the click doing nothing.
 */
class PhoneClick implements View.OnClickListener {

	final ShopDetailFragment owner;

	PhoneClick(ShopDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + owner.phoneUrl));
			owner.startActivity(i);
		} catch (Exception e) {

		}
	}
}
