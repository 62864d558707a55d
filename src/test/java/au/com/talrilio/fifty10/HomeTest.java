package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import au.com.talrilio.fifty10.adapter.CardEntry;
import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.db.GiftStore;
import au.com.talrilio.fifty10.games.CardDetailFragment;
import au.com.talrilio.fifty10.games.CardsFragment;
import au.com.talrilio.fifty10.games.GiftsFragment;
import au.com.talrilio.fifty10.games.ShopsFragment;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.model.Shop;
import au.com.talrilio.fifty10.sync.cache.TwoLevelImageCache;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Static, so it keeps counting across the tests of this class: the first test runs 61 s ahead
     * of the wall clock, the second 122 s, the third 183 s.
     */
    private static int minutes;

    /** Each test starts a minute past the last one's sync, so that CardSync.refreshAll's once-a-minute gate opens. */
    @Before
    public void aMinuteLater() {
        // The pre-increment puts even the first test a minute ahead, and 61000 ms rather than
        // 60000 leaves a margin over the one-minute gate.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 61000L * ++minutes);
    }

    @Test
    public void aCardOpensWithItsLevelStampsShopsAndContactButtons() {
        AppRunner runner = GiftsTest.home();
        runner.tapRow("Bean There Cafe");
        assertTrue(runner.page() instanceof CardDetailFragment);
        // 7 stamps over levels of 5 and 5: the second level holds two.
        assertTrue(runner.texts().containsAll(List.of("Mar 12  8:10", "Mar 15 10:00", "3 stamps left to receive a gift: ",
                "Free coffee and cake", "Next: Collect 5 stamps to receive a gift: Free small coffee",
                "\n$5.00 - .50c\n$20.00 - $1.00\n$1000.00 - $1.50", "Bean There Cafe Civic", "Bean There Cafe Belconnen")));
        // A shop's hours stay hidden until its row is expanded.
        assertTrue(runner.find("Mon-Fri 7am-4pm") == null);
        ((View) runner.find("Bean There Cafe Civic").getParent().getParent()).performClick();
        // Tapping the Civic row, two parents up from its name, expands it to show the hours and
        // the note.
        assertTrue(runner.texts().containsAll(List.of("Mon-Fri 7am-4pm", "Team discount on Fridays")));
        // The hours text's parent is the expanded shop view that holds the five contact buttons.
        View civic = (View) runner.find("Mon-Fri 7am-4pm").getParent();
        int[] buttons = {R.id.btnPhone, R.id.btnEmail, R.id.btnWeb, R.id.btnFacebook, R.id.btnMap};
        String[] opens = {"android.intent.action.DIAL tel:02 6100 1001", "android.intent.action.SENDTO mailto:civic@beanthere.example",
                "android.intent.action.VIEW https://www.beanthere.example", "android.intent.action.VIEW https://social.example/beanthere",
                "android.intent.action.VIEW geo:-35.2809,149.13?q=12%20London%20Circuit%2C%20Canberra%202601"};
        // getNextStartedActivity hands back started intents in order, so each button is checked
        // right after its own click, as action and data joined by a space.
        for (int i = 0; i < buttons.length; i++) {
            civic.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(opens[i], opened.getAction() + " " + opened.getDataString());
        }
        // Back from the card detail returns to the card list, not out of the activity.
        runner.current.onBackPressed();
        assertTrue(runner.page() instanceof CardsFragment);
    }

    @Test
    public void theDrawerShowsTheCountsAndMovesBetweenPages() {
        AppRunner runner = GiftsTest.home();
        View header = runner.current.findViewById(R.id.headerHomeUp);
        // On the home page the header opens the drawer, which lists two cards and one new gift.
        header.performClick();
        assertTrue(runner.texts().containsAll(List.of("My Profile", "My Cards", "2 cards", "My Gifts", "1 new", "Shops", "Sign out")));
        runner.tapRow("My Gifts");
        assertTrue(runner.page() instanceof GiftsFragment);
        // Choosing a drawer row closes the drawer, so its items are no longer found.
        assertTrue(runner.find("My Profile") == null);
        // Off the home page the header icon is an up icon: back to the cards.
        header.performClick();
        assertTrue(runner.page() instanceof CardsFragment);
        header.performClick();
        runner.tapRow("Shops");
        assertTrue(runner.page() instanceof ShopsFragment);
        runner.current.onBackPressed();
        assertTrue(runner.page() instanceof CardsFragment);
        runner.current.onBackPressed();
        // A second back from the cards page finishes the activity, as the cards page is the bottom
        // of the stack.
        assertTrue(runner.current.isFinishing());
    }

    @Test
    public void recycledRowsShowTheirOwnCardAndMenuItem() {
        AppRunner runner = GiftsTest.home();
        ListView cards = (ListView) runner.current.findViewById(R.id.listCards);
        // Under the header: Bean There Cafe, then Goal Line Sports, blocked here; its row is reused for the first.
        ((CardEntry) cards.getItemAtPosition(2)).card.blocked = true;
        // A fresh row is built for position 2, the blocked card, then passed back as the reused
        // view for position 1; the blocked row's otherInfo state must not carry over, so Bean
        // There Cafe's ends GONE.
        View row = cards.getAdapter().getView(2, null, cards);
        cards.getAdapter().getView(1, row, cards);
        assertEquals(View.GONE, row.findViewById(R.id.otherInfo).getVisibility());
        // The drawer's Rewards row has no subtitle; reused for My Gifts it shows "1 new".
        ListView drawer = (ListView) runner.current.findViewById(R.id.listDrawerListview);
        // The same check for the drawer: position 2 is built fresh, then reused for position 1.
        row = drawer.getAdapter().getView(2, null, drawer);
        drawer.getAdapter().getView(1, row, drawer);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtListviewPlaceholder2).getVisibility());
    }

    @Test
    public void aNewGiftNamesItsCardAndOneNoLongerStoredShowsNothing() {
        AppRunner runner = GiftsTest.home();
        // Id 999 names no stored gift and must bring no dialog; the first stored gift's id must
        // bring the Congratulations dialog. Running 999 first keeps a dialog from the real gift
        // from being taken for it.
        for (int id : new int[] {999, ((Gift) GiftStore.listGifts(0).get(0)).giftId}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("BROADCAST_NEW_GIFT").putExtra("giftId", id));
            // Idling the main looper delivers the broadcast before the page is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(id != 999, runner.find("Congratulations!") != null);
        }
        assertTrue(runner.find("A new gift has been unlocked for Goal Line Sports: Free drink bottle") != null);
    }

    @Test
    public void logOutAsksThenEmptiesTheDataAndTheNextStartShowsLogin() {
        AppRunner runner = GiftsTest.home();
        runner.current.findViewById(R.id.headerHomeUp).performClick();
        runner.find("Sign out").performClick();
        assertTrue(runner.find("Are you sure you want to log out of your account?") != null);
        // "No" dismisses the dialog without leaving, so Sign out must be tapped again before
        // "Yes".
        runner.find("No").performClick();
        assertFalse(runner.current.isFinishing());
        runner.find("Sign out").performClick();
        runner.find("Yes").performClick();
        assertTrue(runner.current.isFinishing());
        // After "Yes" the stored cards and the session are emptied, so a fresh launch lands on
        // LoginActivity.
        assertEquals(0, CardStore.listCards(0).size());
        assertFalse(PlayerSession.getInstance().isLoggedIn());
        assertTrue(new AppRunner().launch() instanceof LoginActivity);
    }

    @Test
    public void aCardsShopsSortByDistanceAndTheImageCacheCountsKilobytes() {
        Shop far = new Shop(), near = new Shop();
        far.distance = 0.9;
        near.distance = 0.4;
        List<Shop> shops = new ArrayList<>(List.of(far, near));
        // BY_DISTANCE sorts ascending: 0.4 comes before 0.9.
        Collections.sort(shops, Shop.BY_DISTANCE);
        assertEquals(List.of(near, far), shops);
        TwoLevelImageCache cache = new TwoLevelImageCache(RuntimeEnvironment.getApplication());
        cache.putBitmap("logo", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
        // A 64x64 ARGB_8888 bitmap takes 64 * 64 * 4 = 16384 bytes, and the cache reports 16, that
        // is 16384 / 1024, so its size is counted in kilobytes.
        assertEquals(16, cache.size());
    }
}
