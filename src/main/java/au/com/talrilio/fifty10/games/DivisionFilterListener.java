/*
 * Applies the division spinner's choice to the draws list, combining it with the current round and
 * team filters.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

class DivisionFilterListener implements AdapterView.OnItemSelectedListener {
	
	private DrawsFragment owner;
	
	DivisionFilterListener(DrawsFragment owner) {
		super();
		
		this.owner = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View selectedView,
			int position, long id) {
		owner.divisionFilter = (String) owner.divisionNames.get(position);

		// The all label becomes an empty filter, which the adapter receives in place of a division
		// name and which lifts the division restriction.
		if(owner.divisionFilter.equals(owner.allLabel)){
			owner.divisionFilter = "";
		}
		
		owner.drawsAdapter.filter(owner.divisionFilter, owner.roundFilter, owner.teamFilter);
		owner.drawsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	
}
