/*
 * Handles a dashboard row's details action by asking the fragment, reached through the download
 * callback, to confirm stopping following this event's id and title.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.sync.Event;

class EventDetailsClickListener implements View.OnClickListener {
	final GamesDownloadCallback parent;
	final Event event;

	EventDetailsClickListener(GamesDownloadCallback parent, Event event) {
		this.parent = parent;
		this.event = event;
	}

	@Override
	public void onClick(View arg0) {
		parent.fragment.confirmStopFollowing(event.id, event.title);
	}

}
