package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens a new email to emailUrl with ACTION_SENDTO. Any exception, such as no app to handle it,
 * leaves the click doing nothing.
 */
class EmailClick implements View.OnClickListener {

	final ShopDetailFragment owner;

	EmailClick(ShopDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + owner.emailUrl));
			owner.startActivity(i);
		} catch (Exception e) {

		}
	}
}
