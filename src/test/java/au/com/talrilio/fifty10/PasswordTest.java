package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private final AppRunner runner = new AppRunner();

    @Before
    public void openPasswordScreen() {
        AppRunner.startServer();
        runner.launch();
        runner.find("Lost your password?").performClick();
        assertEquals(PasswordActivity.class, runner.follow().getClass());
    }

    /**
     * Fills one field, then presses send; fields filled earlier keep their text.
     */
    private void send(int field, String text) {
        ((EditText) runner.current.findViewById(field)).setText(text);
        runner.find("Send password").performClick();
    }

    @Test
    public void knownEmailGetsPasswordSentAndBackCloses() {
        send(R.id.editEmail, "alex@example.com");
        assertTrue(runner.waitFor(() -> runner.find("Password has been sent to your email address.") != null));
        runner.find("Back").performClick();
        assertTrue(runner.current.isFinishing());
    }

    @Test
    public void unknownOrMailLessAccountShowsWhyAndEmptyFormToasts() {
        send(R.id.editEmail, "");
        assertEquals("Please enter your email for identification.", ShadowToast.getTextOfLatestToast());
        send(R.id.editEmail, "nobody@example.com");
        assertTrue(runner.waitFor(() -> runner.find("We were unable to send you your password. Email is not registered.") != null));
        runner.find("Ok").performClick();
        // The email is emptied first so that the request names only the username "kim", whose
        // account has no email.
        send(R.id.editEmail, "");
        send(R.id.editUsername, "kim");
        assertTrue(runner.waitFor(() -> runner.find("We were unable to send you your password. You account has no email specified.") != null));
        runner.find("Ok").performClick();
        // Dismissing with Ok keeps the screen open, unlike Back after a success.
        assertFalse(runner.current.isFinishing());
    }
}
