/*
 * Runs the gift screen's clock: each run schedules the fragment's clockTick one second later on
 * its handler, then writes the current time.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.util.TimeUtil;

class ClockTickRunnable implements Runnable {

    final GiftDetailFragment fragment;

    ClockTickRunnable(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.handler.postDelayed(fragment.clockTick, 1000);
        fragment.timeText.setText(TimeUtil.now()
                .format("%b %e %k:%M:%S"));
    }
}
