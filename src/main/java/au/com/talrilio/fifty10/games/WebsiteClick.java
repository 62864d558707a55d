/*
 * Opens the owner's webUrl in a viewing activity. Any exception, such as no app handling the link,
 * is ignored silently.
 */
package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WebsiteClick implements View.OnClickListener {

	final ShopDetailFragment owner;

	WebsiteClick(ShopDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(owner.webUrl));
			owner.startActivity(i);
		} catch (Exception e) {

		}
	}
}
