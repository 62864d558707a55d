/*
 * Shows the time left on its fragment's countdown as minutes and seconds, refreshed on each tick.
 * Finishing leaves the last text as it is.
 */
package au.com.talrilio.fifty10.games;

import android.os.CountDownTimer;

class ScratchCountdownTimer extends CountDownTimer
{
	final ScratchFragment fragment;

	ScratchCountdownTimer(ScratchFragment fragment, long totalTimeInMillis, long intervalInMillis) {
		super(totalTimeInMillis, intervalInMillis);
		this.fragment = fragment;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long timeLeftInMillis) {
		// For example, 1,805,000 ms left gives 1805 seconds, which is 30 minutes and 5 seconds,
		// shown as 30:05.
		short minutes = (short)(timeLeftInMillis / 1000 / 60);
		short seconds = (short)(timeLeftInMillis / 1000 % 60);
		fragment.countdownText.setText(String.format("%01d:%02d", minutes, seconds));
	}
}
