/*
 * Refreshes the event spinner on the UI thread and preselects the event passed to the fragment, if
 * any.
 */
package au.com.talrilio.fifty10.games;

class EventsRefreshRunnable implements Runnable {
	
	private EventsLoadCallback owner;
	
	EventsRefreshRunnable(EventsLoadCallback owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.eventAdapter.notifyDataSetChanged();
		
		if(owner.owner.initialEventId > 0){
			owner.owner.selectEvent(owner.owner.initialEventId);
		}
		
		owner.owner.hideProgress();
	}
	
}
