/*
 * Drives the sports pages as a logged-in player: the dashboard of followed events, following and
 * unfollowing, draws, ladders, individual stats, game results and a failed load. Each test goes
 * through dashboard, which logs in, picks My Games in the drawer and waits for the page; menu then
 * opens one page from the games menu. The helpers find views by exact visible text. After every
 * tap, typed text or pick they run the main looper for half a second, so filters and clicks take
 * effect before the next check.
 */
package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;


/** The sports pages, from the launcher and the drawer's "My Games", against the replacement server (seed: Alex follows event 1). */
@RunWith(RobolectricTestRunner.class)
public class SportsTest {
    /**
     * Set by dashboard, which every test calls first.
     */
    private AppRunner runner;

    @Test
    public void followPutsEventOnDashboardAndStopFollowingRemovesIt() {
        dashboard("seed-token-alex");
        // Taps the first visible Follow text on the whole screen; later taps search inside one row
        // instead.
        tap(find(runner.current.getWindow().getDecorView(), "Follow"));
        waitText("Canberra Netball Cup 2025");
        // ACT shows here before the state filter is switched to NSW below.
        shows("Follow Events", "ACT", "ACT Winter Touch League 2025", "Following", "Follow");
        type(R.id.filterEvent, "cup");
        hides("ACT Winter Touch League 2025");

        pick(R.id.filterState, "NSW");
        waitText("NSW Touch Championships 2025");
        // Searching inside the row taps this event's Follow and not another row's.
        tap(find(row("NSW Touch Championships 2025"), "Follow"));
        // Confirming returns to the dashboard, which then lists the new event beside the seeded
        // one.
        dialogButton(R.id.btnPositive, "Follow List Updated");
        waitText("NSW Touch Championships 2025");
        shows("Dashboard", "ACT Winter Touch League 2025");

        tap(find(row("NSW Touch Championships 2025"), "Stop"));
        dialogButton(R.id.btnPositive, "Stop Following?");
        // The removal shows only after a wait, unlike the filters, which settle covers.
        assertTrue(runner.waitFor(() -> !texts().contains("NSW Touch Championships 2025")));
        shows("ACT Winter Touch League 2025");
    }

    @Test
    public void dashboardRowOpensDrawsOfThatEventWithFilters() {
        dashboard("seed-token-alex");
        tap(row("ACT Winter Touch League 2025"));
        waitText("Field 1 - 09:00AM");
        shows("Draws", "Civic Cobras", "Belconnen Bulls", "Mixed Open", "3/5/2025", "Tuggeranong Tigers");
        pick(R.id.filterDivisions, "Men's 30s");
        shows("Woden Wolves");
        hides("Civic Cobras");
        // Each filter is reset to --- All --- before the next one is set, so each check below sees
        // one filter at a time.
        pick(R.id.filterDivisions, "--- All ---");
        pick(R.id.filterRounds, "Grand Final");
        shows("Civic Cobras", "24/5/2037");
        hides("Woden Wolves", "Tuggeranong Tigers");
        pick(R.id.filterRounds, "--- All ---");
        // Gungahlin Gulls stays while Civic Cobras goes, so the team filter keeps whole games that
        // involve a matching team.
        type(R.id.filterTeam, "wolv");
        shows("Gungahlin Gulls");
        hides("Civic Cobras");
        // Matches remain, so the no-games message stays hidden.
        assertEquals(View.GONE, runner.current.findViewById(R.id.noGames).getVisibility());
    }

    @Test
    public void laddersOpenOnFirstDivisionAndFilter() {
        menu("Ladders");
        waitText("Gungahlin Gulls");
        // The page opens on Men's 30s, so Mixed Open teams are absent until that division is
        // picked.
        shows("Men's 30s", "3 points", "Woden Wolves");
        hides("Civic Cobras");
        pick(R.id.filterDivisions, "Mixed Open");
        shows("Civic Cobras", "Belconnen Bulls", "Tuggeranong Tigers");
        type(R.id.filterTeam, "cob");
        shows("Civic Cobras");
        hides("Belconnen Bulls");
        // The details view is taken before the tap, and that same view turns visible, so the row
        // expands in place.
        View details = row("Civic Cobras").findViewById(R.id.tableDetails);
        assertEquals(View.GONE, details.getVisibility());
        tap(row("Civic Cobras"));
        assertEquals(View.VISIBLE, details.getVisibility());
    }

    @Test
    public void individualStatsFilterByName() {
        menu("Individual Stats");
        waitText("Noah Singh");
        // ar matches anywhere in a name: Clarke, Martin and Harris hold it, Singh does not.
        type(R.id.filterName, "ar");
        shows("Mia Clarke", "Ella Martin", "Ben Harris");
        hides("Noah Singh");
        tap(row("Ella Martin"));
        assertEquals(View.VISIBLE, row("Ella Martin").findViewById(R.id.tableDetails).getVisibility());
    }

    @Test
    public void gameResultsShowScoresAndFilter() {
        menu("Game Results");
        waitText("P. Moore");
        shows("Civic Cobras", "5", "3", "Belconnen Bulls", "3/5/2025 09:00AM");
        pick(R.id.filterDivisions, "Men's 30s");
        shows("Woden Wolves");
        hides("Civic Cobras");
        pick(R.id.filterDivisions, "--- All ---");
        pick(R.id.filterRounds, "2");
        shows("R. Stone");
        hides("P. Moore");
        pick(R.id.filterRounds, "--- All ---");
        // The lower-case query matches Tuggeranong Tigers, so the team filter ignores case.
        type(R.id.filterTeam, "tigers");
        shows("R. Stone");
        hides("P. Moore");
    }

    @Test
    public void failedLoadShowsErrorDialogAndGoesBack() {
        // A token the server does not know makes the load fail.
        dashboard("no-such-token");
        dialogButton(R.id.btnPositive, "Unable to load online data. Please try again when you have internet connection available.");
        // Tapping the dialog's button leaves the dashboard.
        assertTrue(runner.waitFor(() -> !texts().contains("Dashboard")));
    }

    /** Logs in with the token the way LoginResponseHandler does, launches the app and opens "My Games" in the drawer. */
    private void dashboard(String token) {
        // A spinner's setSelection then reports the selection once, at layout, as Android does (not also at once).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Logs in as id 1 with whichever token the test passes; even a bad token reaches the
        // dashboard title before the error dialog shows.
        runner = AppRunner.loggedIn(1, token);
        pick((AdapterView<?>) runner.current.findViewById(R.id.listDrawerListview), "My Games");
        runner.waitFor(() -> texts().contains("Dashboard"));
        // Only seeded tokens load events, so only they wait for the seeded event row; for a bad
        // token this wait would fail.
        if (token.startsWith("seed")) waitText("ACT Winter Touch League 2025");
    }

    private void menu(String page) {
        dashboard("seed-token-alex");
        tap(runner.current.findViewById(R.id.btnGamesMenu));
        // The games menu list must be on screen before a page is picked from it.
        assertTrue(runner.current.findViewById(R.id.listGamesMenu).isShown());
        pick((AdapterView<?>) runner.current.findViewById(R.id.listGamesMenu), page);
        // The page's title is the cue that it has opened.
        runner.waitFor(() -> texts().contains(page));
    }

    private void shows(String... shown) {
        // The full text list is the failure message, so a failure shows what was on screen
        // instead.
        assertTrue(texts().toString(), texts().containsAll(List.of(shown)));
    }

    private void hides(String... hidden) {
        for (String text : hidden) assertFalse(text + " in " + texts(), texts().contains(text));
    }

    /**
     * Read afresh on each call, so each check sees the screen as it is at that moment.
     */
    private List<String> texts() {
        return runner.texts();
    }

    private void waitText(String text) {
        assertTrue(text + " not in " + texts(), runner.waitFor(() -> texts().contains(text)));
    }

    /** Lets the main looper run a moment, for what a tap or a filter does at once. */
    private void settle() {
        // Moves the main looper's clock ahead by 500 ms and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void tap(View view) {
        view.performClick();
        settle();
    }

    private void type(int id, String text) {
        ((EditText) runner.current.findViewById(id)).setText(text);
        settle();
    }

    /** Selects (a spinner) or taps (a list) the entry whose view shows the label. */
    private void pick(AdapterView<?> list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A fresh view is built for each entry, so entries off screen are found too; find
            // needs the label in a visible view of that entry.
            View view = list.getAdapter().getView(i, null, list);
            if (find(view, label) != null) {
                // A list takes a click at the entry's position and a spinner takes a selection,
                // which is reported at layout; settle lets that layout happen.
                if (list instanceof ListView) list.performItemClick(view, i, i);
                else list.setSelection(i);
                settle();
                return;
            }
        }
        // An entry that is missing fails the test at once, rather than acting on the wrong entry.
        throw new AssertionError("no entry " + label);
    }

    private void pick(int spinnerId, String label) {
        pick((AdapterView<?>) runner.current.findViewById(spinnerId), label);
    }

    private void dialogButton(int buttonId, String text) {
        // Waits until the latest dialog shows the expected text, so the button tapped belongs to
        // the right dialog.
        assertTrue(text, runner.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null));
        tap(ShadowDialog.getLatestDialog().findViewById(buttonId));
    }

    /** The shown list row that holds the text. */
    private View row(String text) {
        View view = find(runner.current.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof ListView)) view = (View) view.getParent();
        return view;
    }

    private static View find(View root, String text) {
        // Views that are hidden or gone are skipped along with everything under them, so only text
        // a user could see is matched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, so a label found only inside a longer text is not
        // a match.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth first and returns the first match in child order.
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
