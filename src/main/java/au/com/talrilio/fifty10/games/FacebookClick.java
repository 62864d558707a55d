/*
 * Opens the owner's facebookUrl in a viewing activity. Any exception, such as
 * ActivityNotFoundException when no app handles the link, is ignored, so the click does nothing.
 */
package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FacebookClick implements View.OnClickListener {

	final ShopDetailFragment owner;

	FacebookClick(ShopDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			String url = owner.facebookUrl;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			owner.startActivity(i);
		} catch (Exception e) {

		}
	}
}
