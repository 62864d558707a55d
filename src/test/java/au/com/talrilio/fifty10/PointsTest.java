package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import au.com.talrilio.fifty10.games.PointsFragment;

/**
 * Opens the points page from the footer's points button and checks the total above the visits,
 * newest first: the 5-point deal of Mar 21 before the 20-point stamp of Mar 20.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Test
    public void theFootersPointsOpenTheVisitsNewestFirstUnderTheirTotal() {
        AppRunner runner = GiftsTest.home();
        runner.current.findViewById(R.id.textCreditPointsBtn).performClick();
        // follow() moves the runner on to what the tap started before the page is read.
        runner.follow();
        assertTrue(runner.page() instanceof PointsFragment);
        assertEquals(List.of("Total points: 95", "Goal Line Sports\nDeal : 5 point(s)", "Mar 21 2025 12:00",
                "Goal Line Sports\nStamp : 20 point(s)", "Mar 20 2025 14:00"), runner.texts().subList(0, 5));
    }
}
