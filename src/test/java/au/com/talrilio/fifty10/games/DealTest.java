/*
 * Scans deal codes and scratches the cards they lead to. A won deal shows its prize and leads to
 * the gifts page; a lost one offers Try again until the day's deals run out. scratch waits for a
 * new scratch page, checks that its result is still hidden, and sweeps the card with horizontal
 * touch strokes. The won test also checks that the scratch page's countdown stops once that page
 * is left.
 */
package au.com.talrilio.fifty10.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.winsontan520.WScratchView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import au.com.talrilio.fifty10.AppRunner;
import au.com.talrilio.fifty10.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DealTest {

    /** Waits for a scratch card other than the last one, its result still hidden, and rubs the whole of it with a finger. */
    static ScratchFragment scratch(AppRunner runner, Object last) {
        // last is compared by identity, so after Try again the wait needs a new fragment and not
        // the one just rubbed.
        assertTrue(runner.waitFor(() -> runner.page() instanceof ScratchFragment && runner.page() != last));
        assertEquals(View.GONE, runner.current.findViewById(R.id.winText).getVisibility());
        WScratchView card = runner.current.findViewById(R.id.scratch_view);
        long t = SystemClock.uptimeMillis();
        // Strokes run every 30 px from the top down to the height, each from x 0 to the full
        // width; a 100 px card gets strokes at y 0, 30, 60 and 90.
        for (int y = 0; y <= card.getHeight(); y += 30) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, card.getWidth(), y, 0));
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
        }
        return (ScratchFragment) runner.page();
    }

    @Test
    public void aWonDealScratchedOpenLeadsToItsGift() throws Exception {
        AppRunner runner = ScanTest.home(1, "seed-token-alex");
        ScanTest.scan(runner, "DEAL:2:deal-beanthere-c0ff");
        ScratchFragment card = scratch(runner, null);
        assertTrue(runner.texts().contains("Free muffin"));
        assertTrue(runner.texts().contains("Congratulations! To collect your prize, please go to My Gifts."));
        assertEquals(View.GONE, runner.current.findViewById(R.id.btnTryAgain).getVisibility());
        runner.current.findViewById(R.id.btnGotoGifts).performClick();
        assertTrue(runner.waitFor(() -> runner.page() instanceof GiftsFragment && runner.texts().contains("Free muffin")));
        // The countdown of the page left behind has stopped.
        String left = card.countdownText.getText().toString();
        // Two seconds of main looper time would change a countdown that was still running.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(left, card.countdownText.getText().toString());
    }

    @Test
    public void aLostDealIsTriedAgainUntilNoDealsAreLeft() throws Exception {
        AppRunner runner = ScanTest.home(2, "seed-token-sam");
        ScanTest.scan(runner, "DEAL:3:deal-lakeside-7d21");
        ScratchFragment card = null;
        // Two lost tries use up this player's deals for the day, so the attempt after them gets
        // the no-more-offers answer.
        for (int i = 0; i < 2; i++) {
            card = scratch(runner, card);
            assertTrue(runner.texts().containsAll(List.of("Lakeside Club Bistro", "Bistro lucky dip", "No luck this time.")));
            assertEquals(View.GONE, runner.current.findViewById(R.id.btnGotoGifts).getVisibility());
            runner.current.findViewById(R.id.btnTryAgain).performClick();
        }
        assertTrue(ScanTest.answer(runner, "There are no more offers remaining for today."));
    }
}
