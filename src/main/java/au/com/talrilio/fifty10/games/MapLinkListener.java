package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import au.com.talrilio.fifty10.model.Shop;

/**
 * Opens the shop's address as a map search at its coordinates. Any exception, such as no app to
 * handle it, leaves the click doing nothing.
 */
class MapLinkListener implements View.OnClickListener {

	final CardDetailFragment fragment;
	final Shop shop;

	MapLinkListener(CardDetailFragment fragment, Shop shop) {
		this.fragment = fragment;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + shop.latitude + "," + shop.longitude + "?q=" + Uri.encode(shop.address)));
			this.fragment.startActivity(i);
		} catch (Exception e) {

		}
	}
}
