package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import au.com.talrilio.fifty10.model.Shop;

/**
 * Opens the shop's webUrl with ACTION_VIEW. Any exception, such as no app to handle it, leaves the
 * click doing nothing.
 */
class WebsiteLinkListener implements View.OnClickListener {

	final CardDetailFragment fragment;
	final Shop shop;

	WebsiteLinkListener(CardDetailFragment fragment, Shop shop) {
		this.fragment = fragment;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(shop.webUrl));
			this.fragment.startActivity(i);
		} catch (Exception e) {

		}
	}
}
