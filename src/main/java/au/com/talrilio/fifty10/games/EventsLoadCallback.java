/*
 * Copies the loaded events into the fragment's parallel id and title lists, then refreshes the
 * spinner on the UI thread; a failed load shows the fragment's load error.
 */
package au.com.talrilio.fifty10.games;


import au.com.talrilio.fifty10.sync.Event;
import au.com.talrilio.fifty10.sync.EventsResult;

class EventsLoadCallback extends EventsResult {
	
	final DrawsFragment owner;
	
	EventsLoadCallback(DrawsFragment owner) {
		super();
		
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {
		super.onSuccess();
		
		owner.eventIds.clear();
		owner.eventNames.clear();
		
		// Ids and titles are appended together so equal indexes describe the same event.
		for(Event e: events){
			owner.eventIds.add(e.id);
			owner.eventNames.add(e.title);
		}
		
		owner.activity.runOnUiThread(new EventsRefreshRunnable(this));
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		owner.showLoadError();
	}
}
