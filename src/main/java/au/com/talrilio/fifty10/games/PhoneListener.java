package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import au.com.talrilio.fifty10.model.Shop;

/**
 * Opens the dialer with the shop's phone (ACTION_DIAL needs no permission). Any exception, such as
 * no app to handle it, leaves the click doing nothing.
 */
class PhoneListener implements View.OnClickListener {

	final CardDetailFragment fragment;
	final Shop shop;

	PhoneListener(CardDetailFragment fragment, Shop shop) {
		this.fragment = fragment;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + shop.phone));
			this.fragment.startActivity(i);
		} catch (Exception e) {

		}
	}
}
