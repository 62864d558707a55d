/*
 * Reacts to scratching on a ScratchFragment. The first callback shows the result text. Once more
 * than half the card is visible, it shows the instructions: for a win, a prize message, the gifts
 * button and a single gift and stamp sync; for a loss with a stored scan, a try-again button.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.sync.CardSync;

import com.winsontan520.WScratchView;

class ScratchListener extends WScratchView.OnScratchCallback {

	final ScratchFragment fragment;

	ScratchListener(ScratchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScratch(float visibleAreaPercent)
	{
		if (!fragment.winTextShown) {
			fragment.winText.setVisibility(View.VISIBLE);
			fragment.winTextShown = true;
		}

		// The check is strictly greater than 50, so exactly half uncovered does not count yet.
		if (visibleAreaPercent > 50) {
			fragment.instructionsText.setVisibility(View.VISIBLE);

			if (fragment.won) {
				fragment.instructionsText.setText("Congratulations! To collect your prize, please go to My Gifts.");
				fragment.giftsButton.setVisibility(View.VISIBLE);

				// Sync gifts and stamps.
				if (!fragment.rewardCollected) {
					CardSync.fetchCards();
					CardSync.fetchStamps();
					fragment.rewardCollected = true;
				}
			}
			else if (fragment.card != null) {
				fragment.tryAgainButton.setVisibility(View.VISIBLE);
				// A new listener is set on every callback past the threshold. Each one resends the
				// same stored scan.
				fragment.tryAgainButton.setOnClickListener(new TryAgainClickListener(this));
			}
		}
	}
}
