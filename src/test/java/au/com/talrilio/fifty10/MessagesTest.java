package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.talrilio.fifty10.games.RewardListFragment;
import au.com.talrilio.fifty10.games.ShopsFragment;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.services.MessagesService;

/**
 * Follows server messages from poll to screen: logging in starts MessagesService, Robolectric
 * creates it from the recorded intent, and its poll posts one notification per seeded message and
 * stores the last id in PlayerSession. Each notification's content intent is then started, as a
 * tap would, to check that a reward message opens RewardListFragment and a shop message
 * ShopsFragment in HomeActivity. The server must be running and the wall clock in use before the
 * login.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void serverMessagesNotifyAndOpenTheirSection() {
        AppRunner.startServer();
        // Else the service's first poll waits an hour of Robolectric's clock.
        AppRunner.useWallClock();
        AppRunner runner = AppRunner.loggedIn(1, "seed-token-alex");
        assertEquals(HomeActivity.class, runner.current.getClass());

        // The app started the service; Android would now create it.
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records startService calls; the service runs once it is built here from
        // that recorded intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MessagesService.class.getName(), started.getComponent().getClassName());
        MessagesService service = Robolectric.buildService(MessagesService.class, started).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two seeded messages bring two notifications, and lastMessageId becomes the higher id, 2.
        assertTrue(runner.waitFor(() -> shadowOf(manager).size() == 2));
        assertEquals(2, PlayerSession.getInstance().lastMessageId);

        // Seeded for everyone, notified under their ids: 1 is a reward, 2 a shop.
        Notification reward = shadowOf(manager).getNotification(1);
        assertEquals("New prize draw: Season pass draw", shadowOf(reward).getContentTitle().toString());
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent, started
        // here as a tap would start it.
        runner.start(shadowOf(reward.contentIntent).getSavedIntent());
        assertTrue(((HomeActivity) runner.current).currentFragment instanceof RewardListFragment);
        runner.start(shadowOf(shadowOf(manager).getNotification(2).contentIntent).getSavedIntent());
        assertTrue(((HomeActivity) runner.current).currentFragment instanceof ShopsFragment);

        // A message of another type is posted with an icon too.
        service.showNotification(3, "news", "Club news");
        assertTrue(shadowOf(manager).getNotification(3).getSmallIcon() != null);
    }
}
