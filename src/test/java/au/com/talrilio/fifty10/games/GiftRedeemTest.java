package au.com.talrilio.fifty10.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.talrilio.fifty10.AppRunner;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.util.HashUtil;

@RunWith(RobolectricTestRunner.class)
public class GiftRedeemTest {

    /** Taps the list row that shows this text. */
    static void tapRow(AppRunner runner, String text) {
        assertTrue(runner.waitFor(() -> runner.find(text) != null));
        View row = runner.find(text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Taps the gift's scan button and shows the camera this shop's code; waits for the gift page it leads back to. */
    static GiftDetailFragment scanAtShop(AppRunner runner, String plain) throws Exception {
        Object before = ScanTest.page(runner);
        runner.current.findViewById(R.id.btnScanGift).performClick();
        assertTrue(runner.waitFor(() -> ScanTest.page(runner) instanceof ScanFragment));
        ScanTest.show(runner, HashUtil.shiftChars(plain));
        assertTrue(runner.waitFor(() -> ScanTest.page(runner) instanceof GiftDetailFragment && ScanTest.page(runner) != before));
        return (GiftDetailFragment) ScanTest.page(runner);
    }

    @Test
    public void aGiftIsRedeemedByScanningItsOwnShopsCode() throws Exception {
        AppRunner runner = ScanTest.home(1, "seed-token-alex");
        shadowOf(runner.current).clickMenuItem(android.R.id.home);
        tapRow(runner, "My Gifts");
        tapRow(runner, "Free drink bottle");
        assertTrue(runner.waitFor(() -> ScanTest.page(runner) instanceof GiftDetailFragment));

        GiftDetailFragment gift = scanAtShop(runner, "STAMPCARD:CI:1;CN:Coffee loyalty card;H:beanthere-civic-7f3a");
        assertEquals(View.GONE, gift.confirmedView.getVisibility());
        assertEquals(View.VISIBLE, gift.scanButton.getVisibility());

        GiftDetailFragment again = scanAtShop(runner, "STAMPCARD:CI:2;CN:Sports store rewards;H:goalline-fyshwick-44d8");
        assertTrue(runner.waitFor(() -> again.confirmedView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, again.scanButton.getVisibility());
        runner.current.onBackPressed();
        assertTrue(runner.waitFor(() -> ScanTest.page(runner) instanceof GiftsFragment));
        List<String> texts = runner.texts();
        assertTrue(texts.get(texts.indexOf("Free drink bottle") + 2).startsWith("Collected ("));
    }
}
