/*
 * Opens a selected dashboard event by passing its id to the host as an action request.
 */
package au.com.talrilio.fifty10.games;

import android.os.Bundle;
import android.view.View;

import au.com.talrilio.fifty10.sync.Event;

class EventSelectClickListener implements View.OnClickListener {

	final GamesDownloadCallback parent;
	final Event event;

	EventSelectClickListener(GamesDownloadCallback parent, Event event) {
		this.parent = parent;
		this.event = event;
	}

	@Override
	public void onClick(View arg0) {
		// The event id goes under the key "eventId" with action code 503 and flag 1; the host
		// decides what these select.
		Bundle bundle = new Bundle();
        bundle.putInt("eventId", event.id);
        parent.fragment.host.startAction(503, bundle, 1);
	}

}
