package au.com.talrilio.fifty10.games;

import android.os.Bundle;
import android.view.View;

import au.com.talrilio.fifty10.sync.Event;

class EventSelectClickListener implements View.OnClickListener {

	final GamesDownloadCallback parent;
	final Event e;

	EventSelectClickListener(GamesDownloadCallback parent, Event e) {
		this.parent = parent;
		this.e = e;
	}

	@Override
	public void onClick(View arg0) {
		// Opens the event by passing its id under "eventId" to host action 503.
		Bundle bundle = new Bundle();
        bundle.putInt("eventId", e.id);
        parent.fragment.host.startAction(503, bundle, 1);
	}

}
