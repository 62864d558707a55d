/*
 * Runs the sign-up form reached from the login screen. A filled form saves a session and leads
 * home. Empty fields are refused one at a time, and an email that already has an account sends the
 * user to the password page with that email filled in. Each test starts the server, clears stored
 * data, launches, taps the sign-up link and waits for the sport list to load, since fill picks a
 * sport by position.
 */
package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import au.com.talrilio.fifty10.db.DataStore;
import au.com.talrilio.fifty10.model.PlayerSession;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own runner and no screen
     * carries over.
     */
    private final AppRunner runner = new AppRunner();

    @Before
    public void openSignupWithSports() {
        AppRunner.startServer();
        // Cleared before launch, so the first screen does not depend on data an earlier test
        // stored.
        DataStore.clearData();
        runner.launch();
        runner.find("New here? Sign up").performClick();
        assertEquals(SignupActivity.class, runner.follow().getClass());
        // The placeholder and the four seeded sports.
        assertTrue(runner.waitFor(() -> ((Spinner) runner.current.findViewById(R.id.spinnerSport)).getCount() == 5));
    }

    private void type(int field, String text) {
        ((EditText) runner.current.findViewById(field)).setText(text);
    }

    private void submit() {
        runner.current.findViewById(R.id.btnSignup).performClick();
    }

    /**
     * Spinner position 3 lies past the placeholder, which the sport rule refuses.
     */
    private void fill(String email) {
        type(R.id.editFirstName, "Lee");
        type(R.id.editLastName, "Park");
        type(R.id.editEmail, email);
        type(R.id.editPassword, "lee123");
        ((Spinner) runner.current.findViewById(R.id.spinnerSport)).setSelection(3);
    }

    @Test
    public void signUpSavesSessionAndContinuesHome() {
        fill("lee@example.com");
        submit();
        assertTrue(runner.waitFor(() -> runner.find("Your account has been created.") != null));
        assertTrue(PlayerSession.getInstance().isLoggedIn());
        assertEquals("lee@example.com", PlayerSession.getInstance().profile.email);
        assertEquals("Lee", PlayerSession.getInstance().profile.firstName);
        runner.find("Continue").performClick();
        assertEquals(HomeActivity.class, runner.follow().getClass());
    }

    @Test
    public void missingFieldsToastAndExistingAccountOpensPasswordWithEmail() {
        String[] toasts = {"Please enter your Email", "Please enter your first name", "Please enter your last name",
                "Please enter your Password", "Please select sport."};
        int[] fields = {R.id.editEmail, R.id.editFirstName, R.id.editLastName, R.id.editPassword};
        // Each pass submits, expects the next rule's toast, then fills that field, so the rules
        // are checked in order: email, first name, last name, password, sport. On the fifth pass
        // no field is left to fill, and the sport toast ends the loop.
        for (int i = 0; i < toasts.length; i++) {
            submit();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                type(fields[i], "sam@example.com");
            }
        }
        // fill overwrites the values typed in the loop and picks a sport; this email already has
        // an account on the server.
        fill("sam@example.com");
        submit();
        assertTrue(runner.waitFor(() -> runner.find("An account with this email already exists. Tap Ok to have its password sent to you.") != null));
        runner.find("Ok").performClick();
        assertEquals(PasswordActivity.class, runner.follow().getClass());
        assertEquals("sam@example.com", ((EditText) runner.current.findViewById(R.id.editEmail)).getText().toString());
        // Finding an existing account does not log the user in.
        assertTrue(!PlayerSession.getInstance().isLoggedIn());
    }
}
