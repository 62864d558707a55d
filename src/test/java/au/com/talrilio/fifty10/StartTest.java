/*
 * Launching without a logged-in session must end on the login screen, with its username and
 * password fields shown and the sign-up link visible.
 */
package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void loggedOutLaunchEndsOnLoginWithItsFields() {
        AppRunner runner = new AppRunner();
        runner.launch();
        assertEquals(LoginActivity.class, runner.current.getClass());
        assertTrue(runner.current.findViewById(R.id.editUsername).isShown());
        assertTrue(runner.current.findViewById(R.id.editPassword).isShown());
        // For the link only its own visibility is checked, not whether it is on screen the way the
        // fields are.
        assertEquals(View.VISIBLE, runner.current.findViewById(R.id.txtSignup).getVisibility());
    }
}
