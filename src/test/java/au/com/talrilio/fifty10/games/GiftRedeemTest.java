/*
 * Redeems a gift by scanning a shop's code from the gift's page, and checks that a delivery which
 * cannot reach the server ends in the callback's failure method. scanAtShop taps the scan button,
 * shows the camera a code and waits for a fresh gift page, so each scan is checked on the page it
 * produced. A code from another shop leaves the gift unconfirmed. The gift's own shop confirms it,
 * marks it collected in the gifts list and stops the page's clock.
 */
package au.com.talrilio.fifty10.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.talrilio.fifty10.AppRunner;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.sync.CardSync;
import au.com.talrilio.fifty10.util.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class GiftRedeemTest {

    /** Taps the gift's scan button and shows the camera this shop's code; waits for the gift page it leads back to. */
    static GiftDetailFragment scanAtShop(AppRunner runner, String plain) throws Exception {
        Object before = runner.page();
        runner.current.findViewById(R.id.btnScanGift).performClick();
        assertTrue(runner.waitFor(() -> runner.page() instanceof ScanFragment));
        // The camera is shown the plain text after HashUtil.shiftChars, not the plain text itself.
        ScanTest.show(runner, HashUtil.shiftChars(plain));
        // before is compared by identity, so the wait needs the page that the scan led back to.
        assertTrue(runner.waitFor(() -> runner.page() instanceof GiftDetailFragment && runner.page() != before));
        return (GiftDetailFragment) runner.page();
    }

    @Test
    public void aGiftIsRedeemedByScanningItsOwnShopsCode() throws Exception {
        AppRunner runner = ScanTest.home(1, "seed-token-alex");
        shadowOf(runner.current).clickMenuItem(android.R.id.home);
        runner.tapRow("My Gifts");
        runner.tapRow("Free drink bottle");
        assertTrue(runner.waitFor(() -> runner.page() instanceof GiftDetailFragment));

        // Bean There Civic's code does not confirm this gift, so the scan button stays.
        GiftDetailFragment gift = scanAtShop(runner, "STAMPCARD:CI:1;CN:Coffee loyalty card;H:beanthere-civic-7f3a");
        assertEquals(View.GONE, gift.confirmedView.getVisibility());
        assertEquals(View.VISIBLE, gift.scanButton.getVisibility());

        // Goal Line's code confirms it and hides the scan button.
        GiftDetailFragment again = scanAtShop(runner, "STAMPCARD:CI:2;CN:Sports store rewards;H:goalline-fyshwick-44d8");
        assertTrue(runner.waitFor(() -> again.confirmedView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, again.scanButton.getVisibility());
        runner.current.onBackPressed();
        assertTrue(runner.waitFor(() -> runner.page() instanceof GiftsFragment));
        List<String> texts = runner.texts();
        // Two texts after the gift's name, its row reads Collected.
        assertTrue(texts.get(texts.indexOf("Free drink bottle") + 2).startsWith("Collected ("));
        // The page left behind no longer ticks its clock.
        assertTrue(!again.handler.hasCallbacks(again.clockTick));
    }

    @Test
    public void aRedeemThatCannotReachTheServerIsReportedAsFailed() {
        AppRunner.startServer();
        String url = System.getProperty("fifty10.server_url");
        // Nothing listens on localhost port 1 during the test, so the delivery's call fails.
        System.setProperty("fifty10.server_url", "http://localhost:1");
        // A one-element array lets the anonymous callback set a flag the test can read.
        boolean[] failed = {false};
        try {
            CardSync.deliverGift(new Gift(), "beanthere-civic-7f3a", new FiftyTenCallback() {
                @Override
                public void onFailure() {
                    failed[0] = true;
                }
            });
            assertTrue(new AppRunner().waitFor(() -> failed[0]));
        } finally {
            // Restores the server address in every case, so later tests reach the running server.
            System.setProperty("fifty10.server_url", url);
        }
    }
}
