package au.com.talrilio.fifty10.games;

import android.widget.ArrayAdapter;

/**
 * A new spinner adapter is built on each reply. filterShops then applies the current selection
 * to the fresh shops before progress is hidden.
 */
class ShopsSpinnerUpdate implements Runnable {

	final ShopsResponse owner;

	ShopsSpinnerUpdate(ShopsResponse owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.filterAdapter = new ArrayAdapter(
				owner.owner.activity,
				android.R.layout.simple_spinner_item, owner.owner.filterNames);
		owner.owner.filterAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		owner.owner.filterSpinner
				.setAdapter(owner.owner.filterAdapter);
		owner.owner.filterShops();
		owner.owner.hideProgress();
	}
}
