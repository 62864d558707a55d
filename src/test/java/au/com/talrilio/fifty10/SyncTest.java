/*
 * Changes the seeded account from outside the app with direct HTTP calls to the server, then lets
 * CardSync.refreshAll pick up the changes on the open home page. A refresh within a minute of the
 * last one fetches nothing, so the Android clock is moved past a minute before each refresh that
 * must fetch. The test checks the new card, the stamps, the gift dialog, the fees and the summary
 * counts, and that a gift already known raises no second dialog.
 */
package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import au.com.talrilio.fifty10.sync.CardSync;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /** What Alex does on the server from elsewhere: a call with his seeded token. */
    private static void call(String call, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + AppRunner.server().port() + "/" + call).openConnection();
        c.setDoOutput(true);
        // setDoOutput makes this a POST; the token goes first, ahead of the caller's form fields.
        c.getOutputStream().write(("authToken=seed-token-alex&" + form).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    private static int minutes;

    private static void aMinuteLater() {
        // Pre-incremented, so the first call sets the clock 61 s past the current time and the
        // second 122 s past it, each more than a minute after the one before.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 61000L * ++minutes);
    }

    @Test
    public void aSyncAMinuteOnBringsCardsStampsGiftsAndCreditsToTheOpenHome() throws Exception {
        AppRunner runner = GiftsTest.home();
        call("api/addCard", "cardId=3");
        // Two more stamps at Goal Line complete its level of 3, which makes a gift.
        call("fifty10/scan", "qrHash=goalline-fyshwick-44d8");
        call("fifty10/scan", "qrHash=goalline-fyshwick-44d8");

        CardSync.refreshAll();
        // Gives the background refresh time to finish before its posted work runs on the main
        // looper, so the count below is not read too early.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        ListView cards = (ListView) runner.current.findViewById(R.id.listCards);
        assertEquals("within a minute of the last sync nothing is fetched", 3, cards.getCount());

        aMinuteLater();
        CardSync.refreshAll();
        // All of these must hold at once: the text, the fourth row and the gift dialog showing.
        assertTrue(runner.waitFor(() -> runner.find("135") != null && cards.getCount() == 4
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("A new gift has been unlocked for Goal Line Sports: 10% off your next purchase",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textContent)).getText().toString());
        runner.find("OK").performClick();
        List<String> texts = runner.texts();
        // The two stamps finished the level of 3, so the card's counter starts again at 0/3.
        assertEquals(List.of("Goal Line Sports", "Sports store rewards", "0/3", "2 (2)"), texts.subList(texts.indexOf("Goal Line Sports"), texts.indexOf("Goal Line Sports") + 4));
        assertEquals("$35.50", texts.get(texts.indexOf("Fees") + 1));
        runner.current.findViewById(R.id.headerHomeUp).performClick();
        assertTrue(runner.texts().containsAll(List.of("3 cards", "2 new")));

        // A known gift is not announced again.
        call("fifty10/scan", "qrHash=goalline-fyshwick-44d8");
        aMinuteLater();
        CardSync.refreshAll();
        assertTrue(runner.waitFor(() -> runner.find("155") != null));
        // The latest dialog is still the one that OK dismissed, so no new one was shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
