/*
 * Shows a scratch card for a game result passed in the arguments. onCreateView builds the scratch
 * surface, the date, a 30-minute countdown ticking every second, and the gifts button.
 * onActivityCreated then reads the stored scan, the card texts and the win flag. ScratchListener
 * reveals the result text while the card is scratched, and once more than half is uncovered it
 * shows either the prize instructions or a try-again button. The countdown is cancelled when the
 * view is destroyed.
 */
package au.com.talrilio.fifty10.games;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.db.ScanStore;
import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.util.TimeUtil;

import com.winsontan520.WScratchView;

public class ScratchFragment extends BaseFragment
{
	private TextView dateText;
	private TextView cardNameText;
	private TextView cardDescriptionText;
	private WScratchView scratchView;

	View rootView;
	TextView winText;
	TextView countdownText;
	TextView instructionsText;
	Button giftsButton;
	Button tryAgainButton;

	/**
	 * winTextShown makes the result text appear only once. rewardCollected makes the gift and
	 * stamp sync run only once per fragment.
	 */
	boolean winTextShown = false;
	boolean rewardCollected = false;
	boolean won = false;
	/**
	 * Loaded by the "scanId" argument. Try again is offered only when it is non-null.
	 */
	ScannedCode card = null;
	CountDownTimer countdown;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Get argument.
		Bundle arguments = getArguments();
		// The views used below already exist, because onCreateView runs before onActivityCreated.
		if (arguments != null) {
			if (arguments.containsKey("scanId"))
				card = ScanStore.getScan(arguments.getInt("scanId"));

			if (arguments.containsKey("brand") && arguments.containsKey("card")) {
				String brand = arguments.getString("brand");
				String description = arguments.getString("card");
				cardNameText.setText(brand);
				cardDescriptionText.setText(description);
			}

			// Both keys are required, so a result without "text" leaves winText empty even when
			// the player lost.
			if (arguments.containsKey("win") && arguments.containsKey("text")) {
				this.won = arguments.getBoolean("win");
				if (this.won) {
					String text = arguments.getString("text");
					winText.setText(text);
				}
				else {
					winText.setText("No luck this time.");
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.activity_scratch_deal, container, false);
		scratchView = (WScratchView)rootView.findViewById(R.id.scratch_view);
		winText = (TextView)rootView.findViewById(R.id.winText);
		countdownText = (TextView)rootView.findViewById(R.id.textCountdown);
		dateText = (TextView)rootView.findViewById(R.id.textDate);
		cardNameText = (TextView)rootView.findViewById(R.id.textCardName);
		cardDescriptionText = (TextView)rootView.findViewById(R.id.textCardDescription);
		instructionsText = (TextView)rootView.findViewById(R.id.txtWinInstructions);
		giftsButton = (Button)rootView.findViewById(R.id.btnGotoGifts);
		tryAgainButton = (Button)rootView.findViewById(R.id.btnTryAgain);
				
		// The result stays hidden until the first scratch callback makes it visible.
		winText.setVisibility(View.GONE);
		FontsApplication.applyTypeface(winText, FontsApplication.frijoleTypeface);
		FontsApplication.applyTypeface(cardNameText, FontsApplication.righteousTypeface);

		scratchView.setScratchable(true);
		// The value 50 is passed unchanged to WScratchView as its reveal size.
		scratchView.setRevealSize(50);
		scratchView.setScratchDrawable(getResources().getDrawable(R.drawable.deal_scrach_field));
		scratchView.setOnScratchCallback(new ScratchListener(this));

		// Populate date.
		dateText.setText(TimeUtil.formatWith(TimeUtil.now(), "%B %e, %Y"));
		
		// Countdown timer.
		countdown = new ScratchCountdownTimer(this, 30 * 60 * 1000, 1000).start();

		// Button events.
		giftsButton.setOnClickListener(new GiftsClickListener(this));

		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		// Both views are hidden and the countdown stopped before the view is torn down.
		scratchView.setVisibility(View.GONE);
		winText.setVisibility(View.GONE);
		countdown.cancel();
		super.onDestroyView();
	}
}
