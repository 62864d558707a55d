package au.com.talrilio.fifty10.games;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens mapUrl, the address with its lines joined by CRLF, as a map search. Any exception, such as
 * no app to handle it, leaves the click doing nothing.
 */
class MapClick implements View.OnClickListener {

	final ShopDetailFragment owner;

	MapClick(ShopDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(owner.mapUrl.replace("\r\n", ", "))));
			owner.startActivity(i);
		} catch (Exception e) {

		}
	}
}
