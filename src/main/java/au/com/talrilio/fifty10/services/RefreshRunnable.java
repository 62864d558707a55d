/*
 * One polling step for MessagesService: it refreshes the service's session, fetches when logged in
 * and an hour has passed, then reschedules itself on the same handler.
 */
package au.com.talrilio.fifty10.services;

import android.os.Handler;

import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

class RefreshRunnable implements Runnable {

	final MessagesService service;
	final Handler handler;

	RefreshRunnable(MessagesService service, Handler handler) {
		this.service = service;
		this.handler = handler;
	}

	@Override
	public void run() {
		service.session = PlayerSession.getInstance();
		// A null session ends the loop, since nothing here reschedules it.
		if (service.session != null) {
			long now = TimeUtil.toMillis(TimeUtil.now());
			Logger.logWithTag("update " + service.lastUpdateTime, "service_message");
			if (service.session.isLoggedIn()) { // Don't poll for messages if we are logged out
				// 60 * 60 * 1000 is one hour in ms, so a fetch at 10:00 allows the next at 11:00
				// or later.
				if (service.lastUpdateTime + 60 * 60 * 1000 <= now) {
					service.fetchMessages();
					service.lastUpdateTime = now;
				}
			}
			// This reschedules even while logged out, so polling resumes within an hour of logging
			// in.
			handler.postDelayed(this, 60 * 60 * 1000);
		}
	}
}
