/*
 * Checks the My Gifts page through the running app: home() brings a logged-in player to the home
 * page and is reused by the other page tests in this package. The test opens the drawer, taps My
 * Gifts, checks the order of the server's gifts and their status lines, then checks that tapping a
 * collected gift leaves the list in place while tapping an available one opens GiftDetailFragment.
 */
package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.talrilio.fifty10.games.GiftDetailFragment;
import au.com.talrilio.fifty10.games.GiftsFragment;

@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    /** Alex, logged in as LoginResponseHandler leaves it with a seeded token, on the home page once his points came. */
    static AppRunner home() {
        AppRunner.useWallClock();
        AppRunner runner = AppRunner.loggedIn(1, "seed-token-alex");
        // Waiting for the 95 points total on the home page means callers start from a page whose
        // data has arrived.
        assertTrue(runner.waitFor(() -> runner.current instanceof HomeActivity && runner.find("95") != null));
        return runner;
    }

    @Test
    public void myGiftsShowsTheServersGiftsAndOpensOnlyAnAvailableOne() {
        AppRunner runner = home();
        shadowOf(runner.current).clickMenuItem(android.R.id.home);
        runner.tapRow("My Gifts");
        assertTrue(runner.page() instanceof GiftsFragment && runner.waitFor(() -> runner.find("Free small coffee") != null));
        List<String> texts = runner.texts();
        int available = texts.indexOf("Free drink bottle"), collected = texts.indexOf("Free small coffee");
        // The available gift is listed above the collected one, and neither is the first text on
        // the page.
        assertTrue(0 < available && available < collected);
        // Each gift's status text sits two texts after its title.
        assertEquals("Available since Mar 21 2025 12:00", texts.get(available + 2));
        assertTrue(texts.get(collected + 2).startsWith("Collected (Mar 12 2025"));

        runner.tapRow("Free small coffee");
        assertTrue(runner.page() instanceof GiftsFragment);
        runner.tapRow("Free drink bottle");
        assertTrue(runner.page() instanceof GiftDetailFragment);
        assertTrue(runner.texts().containsAll(List.of("Free drink bottle", "Sports store rewards", "Collect in store within 14 days.")));
    }
}
