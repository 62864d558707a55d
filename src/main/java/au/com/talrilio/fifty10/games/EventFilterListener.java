/*
 * Loads the draw of the event picked in the event spinner.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

class EventFilterListener implements AdapterView.OnItemSelectedListener {
	
	private DrawsFragment owner;
	
	EventFilterListener(DrawsFragment owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView parent, View selectedView,
			int position, long id) {
		owner.eventId = (Integer) owner.eventIds.get(position);
		
		// The position maps to an id through the parallel eventIds list; ids of zero or below
		// never trigger a load.
		if(owner.eventId > 0){
			owner.loadDraw();
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}
	
}
