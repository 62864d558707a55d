package au.com.talrilio.fifty10.games;

import android.view.View;

/**
 * Click handler that only delegates to the owner's addCard.
 */
class AddCardClick implements View.OnClickListener {
	AddCardClick(ShopDetailFragment owner) {
		this.owner = owner;
	}

	final ShopDetailFragment owner;

	@Override
	public void onClick(View v) {
		owner.addCard();
	}
}
