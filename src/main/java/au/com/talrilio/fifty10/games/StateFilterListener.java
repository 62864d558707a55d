/*
 * Reacts to the state spinner by looking up the state's id and name, redrawing the breadcrumb and
 * loading that state's events.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

import au.com.talrilio.fifty10.R;

class StateFilterListener implements AdapterView.OnItemSelectedListener {
	
	private FollowFragment owner;
	
	StateFilterListener(FollowFragment owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView parent, View selectedView,
			int position, long id) {
		String[] id_array = owner.getResources().getStringArray(R.array.stateIds);
		String[] name_array = owner.getResources().getStringArray(R.array.stateNames);
		
		// The stateIds and stateNames resources are read as parallel arrays indexed by spinner
		// position; each id entry must parse as an integer.
		owner.stateId = Integer.parseInt(id_array[position]);
		owner.stateName = name_array[position];
		
		owner.updateBreadcrumb();
		owner.loadEvents();
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	
}
