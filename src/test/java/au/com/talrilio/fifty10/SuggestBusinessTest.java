/*
 * Logs in, opens the shops page from the drawer and then the suggestion form. A one-letter
 * business name is refused and the form stays open; a full name is then saved, the shops list
 * returns, and the points entry the server records turns up in the locally stored visits.
 */
package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import au.com.talrilio.fifty10.db.VisitStore;
import au.com.talrilio.fifty10.model.Offer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Suggest a business from the shops page: the form's rules, then a suggestion the server stores. */
@RunWith(RobolectricTestRunner.class)
public class SuggestBusinessTest {
    @Test
    public void shortNameIsRefusedThenTheSuggestionIsSavedAndShopsShowAgain() {
        AppRunner runner = AppRunner.loggedIn(1, "seed-token-alex");
        ((ListView) runner.current.findViewById(R.id.listDrawerListview)).performItemClick(null, 4, 4);
        // The drawer row at position 4 leads to the shops page, and its Suggest a business text is
        // the cue that it has loaded.
        runner.waitFor(() -> runner.texts().contains("Suggest a business"));
        runner.current.findViewById(R.id.btnSuggest).performClick();
        runner.waitFor(() -> runner.texts().contains("Send suggestion"));

        ((EditText) runner.current.findViewById(R.id.editBusinessName)).setText("P");
        ((EditText) runner.current.findViewById(R.id.editContact)).setText("02 6100 5555");
        ((EditText) runner.current.findViewById(R.id.editSuburb)).setText("Civic");
        // Contact and suburb are filled, so the refusal comes from the one-letter name alone.
        runner.current.findViewById(R.id.btnSave).performClick();
        assertEquals("Please fill in business name", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.texts().contains("Send suggestion"));

        ((EditText) runner.current.findViewById(R.id.editBusinessName)).setText("Pizza Place");
        runner.current.findViewById(R.id.btnSave).performClick();
        // Saving returns to the shops list.
        assertTrue(runner.waitFor(() -> runner.texts().contains("Bean There Cafe Civic")));
        assertEquals("Business suggest has been saved.", ShadowToast.getTextOfLatestToast());
        // The server stores it and awards its points, which the app fetches.
        assertTrue(runner.waitFor(() -> ((List<Offer>) VisitStore.listVisits(0)).stream().anyMatch(o -> o.action.equals("Business suggestion"))));
    }
}
