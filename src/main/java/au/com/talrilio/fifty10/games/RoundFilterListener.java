/*
 * Applies the round spinner's choice to the draws list together with the division and team
 * filters.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

class RoundFilterListener implements AdapterView.OnItemSelectedListener {
	
	private DrawsFragment owner;
	
	RoundFilterListener(DrawsFragment owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView parent, View selectedView,
			int position, long id) {
		owner.roundFilter = (String) owner.roundNames.get(position);
		
		// The all label maps to an empty filter, which lifts the round restriction and is what the
		// adapter receives.
		if(owner.roundFilter.equals(owner.allLabel)){
			owner.roundFilter = "";
		}
		
		owner.drawsAdapter.filter(owner.divisionFilter, owner.roundFilter, owner.teamFilter);
		owner.drawsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	
}
