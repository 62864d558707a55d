/*
 * Opens the fees page from home, then the withdraw form. It checks the form's rules one failing
 * field at a time, then sends a valid request that lowers the balance by its amount. withdraw
 * fills the five fields in a fixed order and returns the toast shown for that one tap. After the
 * request the balance is below the minimum, so the withdraw button no longer opens the form.
 */
package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import au.com.talrilio.fifty10.games.FeesFragment;
import au.com.talrilio.fifty10.games.WithdrawFragment;
import au.com.talrilio.fifty10.model.PlayerSession;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** Fills the withdraw form, taps its button and returns the toast it showed. */
    static String withdraw(AppRunner runner, String... values) {
        // values are read in this order, so at least five must be passed.
        int[] fields = {R.id.editAmount, R.id.editBankName, R.id.editAccountNumber, R.id.editAccountName, R.id.editBsb};
        for (int i = 0; i < fields.length; i++) ((EditText) runner.current.findViewById(fields[i])).setText(values[i]);
        // Cleared so that the wait below sees only the toast this tap shows.
        ShadowToast.reset();
        runner.current.findViewById(R.id.btnSave).performClick();
        runner.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFormsRulesSendNothingAndAWithdrawalAboveTheMinimumLowersTheBalance() {
        AppRunner runner = GiftsTest.home();
        runner.current.findViewById(R.id.textCreditMoneyBtn).performClick();
        assertTrue(runner.waitFor(() -> runner.texts().contains("Total: $31.50")));
        // The second text on the page is the shop line with its amount.
        assertEquals("Goal Line Sports\n$25.00", runner.texts().get(1));
        runner.current.findViewById(R.id.btnWithdraw).performClick();
        runner.follow();
        assertTrue(runner.page() instanceof WithdrawFragment);

        assertEquals("Amount must be a number", withdraw(runner, "", "Test Bank", "123456", "Alex Taylor", "062000"));
        // 24.99 is one cent under the minimum, and 31.51 is one cent over the total, which is the
        // maximum.
        assertEquals("Minimum amount to withdraw is $25.00", withdraw(runner, "24.99", "Test Bank", "123456", "Alex Taylor", "062000"));
        assertEquals("Maximum amount to withdraw is $31.50", withdraw(runner, "31.51", "Test Bank", "123456", "Alex Taylor", "062000"));
        assertEquals("Please fill in bank name", withdraw(runner, "26", "", "123456", "Alex Taylor", "062000"));
        // A BSB of 0 is refused, while 062000 passes.
        assertEquals("Please fill in BSB", withdraw(runner, "26", "Test Bank", "123456", "Alex Taylor", "0"));

        assertEquals("Withdraw request has been saved.", withdraw(runner, "26", "Test Bank", "123456", "Alex Taylor", "062000"));
        // Only this request reached the server: 31.50 - 26.
        assertTrue(runner.waitFor(() -> runner.page() instanceof FeesFragment && runner.texts().contains("Total: $5.50")));
        // The bank name typed in the form is kept in the session's profile.
        assertEquals("Test Bank", PlayerSession.getInstance().profile.bankName);
        ShadowToast.reset();
        runner.current.findViewById(R.id.btnWithdraw).performClick();
        runner.follow();
        // The 5.50 left is under the 25.00 minimum, so the button shows this toast, ending in a
        // full stop, and the fees page stays.
        assertEquals("Minimum amount to withdraw is $25.00.", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.page() instanceof FeesFragment);
    }
}
