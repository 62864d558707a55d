package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.talrilio.fifty10.games.GiftDetailFragment;
import au.com.talrilio.fifty10.games.GiftsFragment;
import au.com.talrilio.fifty10.model.PlayerSession;

@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

    /** Alex, logged in as LoginResponseHandler leaves it with a seeded token, on the home page once his points came. */
    static AppRunner home() {
        AppRunner.startServer();
        AppRunner.useWallClock();
        PlayerSession.getInstance().playerId = 1;
        PlayerSession.getInstance().authToken = "seed-token-alex";
        PlayerSession.getInstance().save();
        AppRunner runner = new AppRunner();
        runner.launch();
        assertTrue(runner.waitFor(() -> runner.current instanceof HomeActivity && runner.find("95") != null));
        return runner;
    }

    /** The list row that shows this text. */
    static View row(AppRunner runner, String text) {
        assertTrue(runner.waitFor(() -> runner.find(text) != null));
        View row = runner.find(text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        return row;
    }

    static void tapRow(AppRunner runner, String text) {
        View row = row(runner, text);
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        runner.follow();
    }

    static Object page(AppRunner runner) {
        return ((HomeActivity) runner.current).currentFragment;
    }

    @Test
    public void myGiftsShowsTheServersGiftsAndOpensOnlyAnAvailableOne() {
        AppRunner runner = home();
        shadowOf(runner.current).clickMenuItem(android.R.id.home);
        tapRow(runner, "My Gifts");
        assertTrue(page(runner) instanceof GiftsFragment && runner.waitFor(() -> runner.find("Free small coffee") != null));
        List<String> texts = runner.texts();
        int available = texts.indexOf("Free drink bottle"), collected = texts.indexOf("Free small coffee");
        assertTrue(0 < available && available < collected);
        assertEquals("Available since Mar 21 2025 12:00", texts.get(available + 2));
        assertTrue(texts.get(collected + 2).startsWith("Collected (Mar 12 2025"));

        tapRow(runner, "Free small coffee");
        assertTrue(page(runner) instanceof GiftsFragment);
        tapRow(runner, "Free drink bottle");
        assertTrue(page(runner) instanceof GiftDetailFragment);
        assertTrue(runner.texts().containsAll(List.of("Free drink bottle", "Sports store rewards", "Collect in store within 14 days.")));
    }
}
