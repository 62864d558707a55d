/*
 * Drives the shops list reached from the drawer, as a logged-in user standing at a fixed GPS
 * point. It checks the list's order, distance text, hot marks, search and activity filter, and
 * that opening one shop lets its card be added. Setup grants location, feeds a simulated fix, logs
 * in, taps the drawer and waits for a known shop name, so each test starts on a loaded list. names
 * and cardTitles read the adapters rather than the rows on screen, so rows scrolled out of sight
 * still count.
 */
package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import au.com.talrilio.fifty10.adapter.CardEntry;
import au.com.talrilio.fifty10.model.Shop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Shops page from the drawer: the list with its search and filter, a shop's page and adding its card. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {
    /**
     * Set anew by openShops for each test; list is the shops ListView of the screen that setup
     * ends on.
     */
    AppRunner runner;
    ListView list;

    @Before
    public void openShops() {
        AppRunner.startServer();
        // The device stands at Bean There Cafe Civic.
        Context app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled GPS provider are set before the simulated fix is fed
        // in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // These coordinates give Civic a distance of 0.0 km in the list test.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-35.2809);
        here.setLongitude(149.13);
        shadowOf(locations).simulateLocation(here);
        runner = AppRunner.loggedIn(1, "seed-token-alex");
        ListView drawer = runner.current.findViewById(R.id.listDrawerListview);
        drawer.performItemClick(null, 4, 4);
        // The list fills only after its data arrives, so reading it before this wait could find no
        // shops.
        runner.waitFor(() -> runner.texts().contains("Bean There Cafe Civic"));
        list = runner.current.findViewById(R.id.listShops);
    }

    List<String> names() {
        List<String> out = new ArrayList<>();
        // Header and footer rows sit at the two ends of the adapter and are skipped; each row in
        // between holds a Shop.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            out.add(((Shop) list.getItemAtPosition(i)).name);
        }
        return out;
    }

    /** The titles the home page's cards list holds, also those scrolled out of sight. */
    List<String> cardTitles() {
        List<String> out = new ArrayList<>();
        ListView cards = runner.current.findViewById(R.id.listCards);
        // A null cards list gives an empty result rather than failing, so waitFor can keep polling
        // while another screen is current; only CardEntry items count.
        for (int i = 0; cards != null && i < cards.getCount(); i++) {
            if (cards.getItemAtPosition(i) instanceof CardEntry) out.add(((CardEntry) cards.getItemAtPosition(i)).card.title);
        }
        return out;
    }

    @Test
    public void listIsSortedByNameWithDistanceAndSearchAndFilterNarrowIt() {
        // Sorted by name, so Belconnen comes before Civic whatever the distance.
        assertEquals(List.of("Bean There Cafe Belconnen", "Bean There Cafe Civic", "Goal Line Sports", "Lakeside Club Bistro"), names());
        assertTrue(runner.texts().contains("0.0 km"));
        // The two lowest "hot" ranks are marked: Civic (1) and Goal Line (2), not Belconnen (3).
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.hot).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.hot).getVisibility());
        EditText search = runner.current.findViewById(R.id.editSearch);
        // The upper-case query still matches, and the list narrows without a wait.
        search.setText("CIVIC");
        assertEquals(List.of("Bean There Cafe Civic"), names());
        search.setText("");
        Spinner filter = runner.current.findViewById(R.id.filterActivity);
        filter.setSelection(2);
        assertEquals("Sports store", filter.getSelectedItem());
        // A spinner choice reaches the list later than a typed query, hence a wait here but none
        // after setText.
        runner.waitFor(() -> names().size() == 1);
        assertEquals(List.of("Goal Line Sports"), names());
        // Search and filter apply together, and no sports store's name holds bean, so the list
        // empties.
        search.setText("bean");
        assertEquals(List.of(), names());
    }

    /**
     * The search leaves one shop, so its row sits at position 1, between the header and the
     * footer.
     */
    @Test
    public void shopPageAddsItsCardToMyCards() {
        ((EditText) runner.current.findViewById(R.id.editSearch)).setText("lakeside");
        // The header and footer rows open nothing.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, list.getCount() - 1, 0);
        list.performItemClick(null, 1, 1);
        runner.waitFor(() -> runner.texts().contains("Hours: Tue-Sun 11:30am-9pm"));
        assertTrue(runner.texts().contains("Player fees from Lakeside Club Bistro"));
        // Each reward level is one line ending in CRLF, the last one included.
        assertTrue(runner.texts().contains("Collect 4 stamps and receive Free main meal\r\nCollect 6 stamps and receive Free dinner for two\r\n"));
        runner.current.findViewById(R.id.btnAddCard).performClick();
        // The card counts as added once it shows in the cards list of the screen now current;
        // waitFor's boolean result is what is asserted.
        assertTrue(runner.waitFor(() -> cardTitles().contains("Club bistro card")));
        assertEquals("Card has been added to your list.", ShadowToast.getTextOfLatestToast());
    }
}
