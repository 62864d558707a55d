package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.sync.CardSync;

import com.winsontan520.WScratchView;

/**
 * Reacts to scratch progress, reported as the percentage of the area revealed.
 */
class ScratchListener extends WScratchView.OnScratchCallback {

	final ScratchFragment f;

	ScratchListener(ScratchFragment f) {
		this.f = f;
	}

	@Override
	public void onScratch(float visibleAreaPercent)
	{
		// winText is shown on the first callback only, whatever the percentage.
		if (!f.winTextShown) {
			f.winText.setVisibility(View.VISIBLE);
			f.winTextShown = true;
		}

		// Once more than 50 percent is revealed, the outcome instructions and the matching button
		// appear.
		if (visibleAreaPercent > 50) {
			f.instructionsText.setVisibility(View.VISIBLE);

			if (f.won) {
				f.instructionsText.setText("Congratulations! To collect your prize, please go to My Gifts.");
				f.giftsButton.setVisibility(View.VISIBLE);

				// Sync gifts and stamps.
				if (!f.rewardCollected) {
					CardSync.fetchCards();
					CardSync.fetchStamps();
					f.rewardCollected = true;
				}
			}
			else if (f.card != null) {
				f.tryAgainButton.setVisibility(View.VISIBLE);
				f.tryAgainButton.setOnClickListener(new ScratchGiftClickListener(this));
			}
		}
	}
}
