/*
 * Polls the server for messages and posts each unseen one as a notification that opens
 * HomeActivity. onCreate starts a RefreshRunnable that sets session and calls fetchMessages, and
 * MessagesCallback feeds the parsed messages into showNotification. session.lastMessageId is both
 * the sinceId sent to the server and the mark that drops repeats, and it is saved each time it
 * advances. onDestroy empties the handler queue, which ends the polling loop.
 */
package au.com.talrilio.fifty10.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import au.com.talrilio.fifty10.HomeActivity;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FiftyTenClient;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MessagesService extends Service {
	Context context;
	PlayerSession session;
	/**
	 * Time of the last fetch in milliseconds, set by RefreshRunnable; starting at 0 makes the
	 * first logged-in run fetch at once.
	 */
	long lastUpdateTime = 0;
	private NotificationManagerCompat notifier;
	private Handler handler;

	/**
	 * Needs session set, which RefreshRunnable does before calling this.
	 */
	final void fetchMessages() {
		Logger.logWithTag("post", "service_message");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("sinceId", "" + session.lastMessageId));
		params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));
		FiftyTenClient.send(0, "getMessages", params, new MessagesCallback(this));
	}

	public void showNotification(int id, String type, String body) {
		int iconId = R.drawable.ic_notification_rewards;
		// Repeated or stale ids never notify twice; with lastMessageId 12, ids 11 and 12 return
		// here and 13 goes on.
		if (id <= session.lastMessageId) {
			return;
		}
		session.lastMessageId = id;
		session.save();
		// Unknown types add no open_section extra and keep the rewards icon.
		Intent intent = new Intent(context, HomeActivity.class);
		if (type.equals("reward")) {
			intent.putExtra("open_section", "reward");
		} else if (type.equals("shop")) {
			iconId = R.drawable.ic_notification_shops;
			intent.putExtra("open_section", "shop");
		} else if (type.equals("reward_winner")) {
			intent.putExtra("open_section", "reward_winner");
		} else {
			iconId = R.drawable.ic_notification_rewards;
		}
		// The message id as request code gives each notification its own PendingIntent with its
		// own extras.
		Notification n = new NotificationCompat.Builder(this)
				.setContentTitle(body)
				.setContentText("Click here to open")
				.setSmallIcon(iconId)
				.setContentIntent(PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true)
				.setVibrate(new long[] { 1000, 1000 })
				.setLights(0xff00ffff, 3000, 3000)
				.build();
		notifier.notify(id, n);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.logWithTag("bind", "service_message");
		// Binding gives no interface.
		return null;
	}

	@Override
	public void onCreate() {
		Logger.logWithTag("created", "service_message");
		context = this;
		notifier = NotificationManagerCompat.from(this);

		handler = new Handler();
		// Posting rather than running directly makes the first poll happen after onCreate returns.
		handler.post(new RefreshRunnable(this, handler));
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Removing all callbacks stops the self-rescheduling RefreshRunnable.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
