package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import au.com.talrilio.fifty10.db.DataStore;
import au.com.talrilio.fifty10.model.PlayerSession;

/**
 * Signs in through the launcher against the test server: good credentials reach HomeActivity with
 * the session filled from player 1, while a refused password, a too-short email or an empty
 * password keep LoginActivity and show a toast. Before each test the server is started and stored
 * data cleared, so the app opens on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own runner.
     */
    private final AppRunner runner = new AppRunner();

    @Before
    public void loggedOut() {
        AppRunner.startServer();
        DataStore.clearData();
    }

    private void login(String email, String password) {
        ((EditText) runner.current.findViewById(R.id.editUsername)).setText(email);
        ((EditText) runner.current.findViewById(R.id.editPassword)).setText(password);
        runner.find("Sign in").performClick();
    }

    @Test
    public void logInFromLauncherSavesSessionAndOpensHome() {
        runner.launch();
        login("alex@example.com", "alex123");
        assertTrue(runner.waitFor(() -> runner.follow() instanceof HomeActivity));
        assertEquals(1, PlayerSession.getInstance().playerId);
        assertEquals("Alex", PlayerSession.getInstance().profile.firstName);
        assertTrue(PlayerSession.getInstance().isLoggedIn());
    }

    @Test
    public void refusedOrEmptyLoginStaysWithToast() {
        runner.launch();
        login("alex@example.com", "wrong");
        assertTrue(runner.waitFor(() -> "Invalid login details".equals(ShadowToast.getTextOfLatestToast())));
        // "al" fails the check on the device, so its toast is there at once with no wait, unlike
        // the server's refusal above.
        login("al", "alex123");
        assertEquals("Please enter your Email", ShadowToast.getTextOfLatestToast());
        login("alex@example.com", "");
        assertEquals("Please enter your Password", ShadowToast.getTextOfLatestToast());
        // follow() still giving a LoginActivity shows that none of the three attempts left the
        // screen.
        assertEquals(LoginActivity.class, runner.follow().getClass());
        assertTrue(!PlayerSession.getInstance().isLoggedIn());
    }
}
