package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import au.com.talrilio.fifty10.model.Shop;

/**
 * Opens a new email to the shop's email with ACTION_SENDTO. Any exception, such as no app to
 * handle it, leaves the click doing nothing.
 */
class EmailListener implements View.OnClickListener {

	final CardDetailFragment fragment;
	final Shop shop;

	EmailListener(CardDetailFragment fragment, Shop shop) {
		this.fragment = fragment;
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + shop.email));
			this.fragment.startActivity(i);
		} catch (Exception e) {

		}
	}
}
