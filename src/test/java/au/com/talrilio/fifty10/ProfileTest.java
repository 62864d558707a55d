package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import au.com.talrilio.fifty10.model.PlayerSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My profile from the drawer's "My Profile": the favourite sport, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    AppRunner runner;

    @Before
    public void logIn() {
        runner = AppRunner.loggedIn(1, "seed-token-alex");
    }

    Spinner openProfile() {
        runner.current.findViewById(R.id.menuFullname).performClick();
        // Alex has a sport, which the page selects once it has the sports.
        runner.waitFor(() -> runner.current.findViewById(R.id.spinnerSport) != null
                && ((Spinner) runner.current.findViewById(R.id.spinnerSport)).getSelectedItemPosition() > 0);
        return runner.current.findViewById(R.id.spinnerSport);
    }

    @Test
    public void chosenSportIsSavedOnTheServerAndShownWhenTheProfileReopens() {
        Spinner sport = openProfile();
        assertEquals("Touch Football", sport.getSelectedItem());
        sport.setSelection(3);
        runner.current.findViewById(R.id.btnSave).performClick();
        assertTrue(runner.waitFor(() -> "Your profile has been updated.".equals(ShadowToast.getTextOfLatestToast())));
        runner.current.onBackPressed();
        // The local copy is dropped, so only the server can tell the choice.
        PlayerSession.getInstance().profile.sportId = "";
        assertEquals("Netball", openProfile().getSelectedItem());
    }

    @Test
    public void savingWithNoSportChosenAsksForOne() {
        Spinner sport = openProfile();
        sport.setSelection(0);
        runner.current.findViewById(R.id.btnSave).performClick();
        assertEquals("Please select sport.", ShadowToast.getTextOfLatestToast());
    }
}
