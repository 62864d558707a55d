/*
 * Receives the followed events and rebuilds the fragment's games list with one dashboard item per
 * event. It then posts the view refresh to the UI thread; on failure it shows the load error.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.adapter.DashboardItem;
import au.com.talrilio.fifty10.sync.Event;
import au.com.talrilio.fifty10.sync.EventsResult;
import au.com.talrilio.fifty10.util.Logger;


class GamesDownloadCallback extends EventsResult {

	final DashboardFragment fragment;

	GamesDownloadCallback(DashboardFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		try {
			// Cleared in place, so the adapter, which holds this same list, sees the new rows.
			fragment.games.clear();
            for(Event e : events) {
            	// Each item gets its own listeners bound to its event, so a tap acts on that
            	// event's id.
            	EventDetailsClickListener detailsListener = new EventDetailsClickListener(this, e);
                EventSelectClickListener selectListener = new EventSelectClickListener(this, e);
                DashboardItem newGame = new DashboardItem(e.title, null, null, null, selectListener, detailsListener);
                fragment.games.add(newGame);
            }
            // Adapter and view changes must run on the UI thread, so they happen there after the
            // list is filled.
            fragment.activity.runOnUiThread(new UpdateViewsRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logWithTag("Unable to parse json", "http games download");
		}
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		fragment.showLoadError();
	}
	
}
