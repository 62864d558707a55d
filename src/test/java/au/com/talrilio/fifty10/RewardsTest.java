package au.com.talrilio.fifty10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import au.com.talrilio.fifty10.games.RewardDetailFragment;
import au.com.talrilio.fifty10.model.Deal;
import au.com.talrilio.fifty10.util.TimeUtil;

/**
 * Checks the Rewards list and detail pages for the player on the home page, then the end-of-day
 * rule for a reward on its own. The list puts live draws before ended ones, shows progress in
 * points or dollars, and marks with a cup the draws the player won. An ended draw opens its
 * winners, and a live one opens its rules and three contact buttons, each checked by the intent it
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Test
    public void liveRewardsComeFirstWithProgressAndAnEndedOneShowsItsWinners() {
        AppRunner runner = GiftsTest.home();
        shadowOf(runner.current).clickMenuItem(android.R.id.home);
        runner.tapRow("Rewards");
        // Stored cheapest first (boots 10, dinner 30, pass 50): live first, the one with more points left first, ended last.
        List<String> texts = runner.texts();
        int pass = texts.indexOf("Season pass draw"), boots = texts.indexOf("Boots voucher draw"), dinner = texts.indexOf("Summer dinner draw");
        assertTrue(0 < pass && pass < boots && boots < dinner);
        // Progress can pass the target and is shown as it is: 95 points collected against 50
        // needed.
        assertEquals("Collected 95 of 50 points", texts.get(pass + 2));
        // The boots draw counts money spent, so its progress is in dollars.
        assertEquals("Collected $31.50 of $10.00", texts.get(boots + 2));
        assertEquals("Reward expired - click to show winners", texts.get(dinner + 2));
        // Alex is among the dinner's winners.
        assertEquals(View.VISIBLE, runner.row("Summer dinner draw").findViewById(R.id.imgCup).getVisibility());
        assertEquals(View.GONE, runner.row("Season pass draw").findViewById(R.id.imgCup).getVisibility());

        runner.tapRow("Summer dinner draw");
        assertTrue(runner.page() instanceof RewardDetailFragment);
        assertTrue(runner.texts().contains("Winners:\nSam Nguyen\nAlex Taylor\n"));
        runner.current.onBackPressed();
        runner.tapRow("Season pass draw");
        assertTrue(runner.texts().contains("You can win this reward if you collect 50 points between Jan  1 and Dec 31."));
        // Each entry: button text, expected intent action, expected data.
        String[][] contacts = {{"Call", Intent.ACTION_DIAL, "tel:02 6100 9001"}, {"Email", Intent.ACTION_SENDTO, "mailto:draws@fifty10.example"},
                {"Map", Intent.ACTION_VIEW, "geo:0,0?q=12%20London%20Circuit%2C%20Canberra"}};
        // Started intents come back in order, so each click is checked before the next one.
        for (String[] contact : contacts) {
            runner.find(contact[0]).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(contact[1], opened.getAction());
            assertEquals(contact[2], opened.getDataString());
        }
    }

    @Test
    public void aRewardLastsUntilTheEndOfItsLastDay() {
        AppRunner.useWallClock();
        Deal reward = new Deal();
        // The end is today at hour 0, and the reward still counts as active, since its whole last
        // day is included.
        reward.endTime = TimeUtil.now();
        reward.endTime.hour = 0;
        assertTrue(reward.isActive());
        // Going back one day and normalizing, which turns day 0 into the last day of the month
        // before, puts the end before today, so the reward has ended.
        reward.endTime.monthDay--;
        reward.endTime.normalize(false);
        assertFalse(reward.isActive());
    }
}
