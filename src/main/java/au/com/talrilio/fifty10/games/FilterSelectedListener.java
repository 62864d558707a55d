/*
 * Applies the chosen activity filter to the shop list together with the current search text.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

class FilterSelectedListener implements AdapterView.OnItemSelectedListener {

	FilterSelectedListener(ShopsFragment owner) {
		this.owner = owner;
	}

	final ShopsFragment owner;

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {

		// Row 0 is the allShopsLabel entry, which ShopsResponse adds first, so it maps to the
		// empty value meaning no activity filter.
		if (position == 0) {
			owner.filterValue = "";
		} else {
			owner.filterValue = owner.filterAdapter.getItem(position)
					.toString();
		}
		owner.shopsAdapter.filter(owner.searchText, owner.filterValue);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}
