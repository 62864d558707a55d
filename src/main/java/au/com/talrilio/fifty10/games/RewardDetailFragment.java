/*
 * Shows one reward loaded from the local store by the "id" argument, or sends the host back to the
 * rewards list when no reward is found. onCreateView inflates the layout into rootView.
 * onActivityCreated then finds the views, fills in the name, conditions, business name and a
 * network logo, and writes either the collection goal and dates or the list of winners. Finally,
 * bindButtons hides each contact button that has no usable value and wires up the others. The
 * click listeners read the reward field back from this fragment.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.sync.cache.VolleyManager;
import au.com.talrilio.fifty10.db.RewardStore;
import au.com.talrilio.fifty10.db.RewardWinnerStore;
import au.com.talrilio.fifty10.model.Deal;
import au.com.talrilio.fifty10.model.RewardDraw;
import au.com.talrilio.fifty10.util.PriceFormatter;
import au.com.talrilio.fifty10.util.TimeUtil;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class RewardDetailFragment extends BaseFragment
{
	Activity activity;
	HostCallback host;

	View rootView = null;
	/**
	 * Stays null until onActivityCreated finds the reward. The contact click listeners read it
	 * when clicked.
	 */
	Deal reward = null;

	TextView nameText;
	TextView descriptionText;
	TextView winnersText;
	TextView conditionsText;
	NetworkImageView iconView;
	
	View mapButton;
	View facebookButton;
	View webButton;
	View phoneButton;
	View emailButton;
	
	private ImageLoader imageLoader;
	
	//------------------------------------------------------------------------------------------------------------
	// Hide contact buttons whose value is missing, otherwise hook up their click events.
	private void bindButtons()
	{		
		// A value of three characters or fewer counts as missing, so a value such as "n/a" hides
		// its button. Each contact field must be non-null, because length() is called on it.
		if (reward.contact.length() > 3)
			mapButton.setOnClickListener(new MapClickListener(this));
		else
			mapButton.setVisibility(View.GONE);

		// FacebookClickListener opens facebook as a URI, so this check guards that same field.
		if (reward.facebook.length() > 3)
			facebookButton.setOnClickListener(new FacebookClickListener(this));
		else
			facebookButton.setVisibility(View.GONE);

		// WebClickListener opens web as a URI, so this check guards that same field.
		if (reward.web.length() > 3)
			webButton.setOnClickListener(new WebClickListener(this));
		else
			webButton.setVisibility(View.GONE);

		if (reward.phone.length() > 3)
			phoneButton.setOnClickListener(new PhoneClickListener(this));
		else
			phoneButton.setVisibility(View.GONE);

		if (reward.email.length() > 3)
			emailButton.setOnClickListener(new EmailClickListener(this));
		else
			emailButton.setVisibility(View.GONE);
	}
	
	//------------------------------------------------------------------------------------------------------------
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// The hosting activity must implement HostCallback, otherwise this cast throws
		// ClassCastException.
		this.activity = getActivity();
		this.host = (HostCallback)this.activity;
		
		// Get arguments.
		Bundle arguments = getArguments();
		if (arguments != null) {
			// The id is passed as a string, so a non-numeric value makes parseInt throw
			// NumberFormatException.
			if (arguments.containsKey("id"))
				reward = RewardStore.getReward(Integer.parseInt(arguments.getString("id")));
		}
		
		// The method returns before any view is looked up, so every view field stays null for a
		// missing reward.
		if (reward == null) {
			host.putValue("MESSAGE_GOBACK_REWARDS", null);
			MainApplication.showToast("Error: reward not found.");
			return;
		}
		
		// Find semantic views.
		nameText = (TextView)rootView.findViewById(R.id.textName);
		descriptionText = (TextView)rootView.findViewById(R.id.textDescription);
		winnersText = (TextView)rootView.findViewById(R.id.textWinners);
		conditionsText = (TextView)rootView.findViewById(R.id.textConditions);
		iconView = (NetworkImageView)rootView.findViewById(R.id.imageIcon);
		
		mapButton = rootView.findViewById(R.id.btnMap);
		facebookButton = rootView.findViewById(R.id.btnFacebook);
		webButton = rootView.findViewById(R.id.btnWeb);
		phoneButton = rootView.findViewById(R.id.btnPhone);
		emailButton = rootView.findViewById(R.id.btnEmail);
		
		// Enable imageLoader instance.
		imageLoader = VolleyManager.getInstance(getActivity()).getImageLoader();

		// Populate data.
		nameText.setText(reward.name);
		conditionsText.setText(reward.conditions);
		FontsApplication.applyTypeface(nameText, FontsApplication.righteousTypeface);

		descriptionText.setText(reward.businessName);
		// logo_missing shows while the URL loads, and the default and error resources keep it
		// shown for an empty URL or a failed load.
		iconView.setImageResource(R.drawable.logo_missing);
		iconView.setImageUrl(reward.getImageUrl(), imageLoader);
		iconView.setDefaultImageResId(R.drawable.logo_missing);
		iconView.setErrorImageResId(R.drawable.logo_missing);

		StringBuilder b = new StringBuilder();
		// Active rewards state the goal, for example type "point" with cost 50 gives "collect 50
		// points between" followed by both dates. Any other type formats cost with
		// PriceFormatter.format2.
		if (reward.isActive()) {
			b.append("You can win this reward if you collect ");
			if (reward.type.equals("point")) 
				b.append(reward.cost + " points");
			else
				b.append(PriceFormatter.format2(reward.cost));
			b.append(" between ");
			b.append(TimeUtil.formatWith(reward.startTime, "%b %e"));
			b.append(" and ");
			b.append(TimeUtil.formatWith(reward.endTime, "%b %e"));
			b.append(".");
		}
		else {
			// Inactive rewards list each winner's first and last name on its own line. With no
			// winners, only the "Winners:" heading is left.
			ArrayList<RewardDraw> winners = RewardWinnerStore.listWinners(reward.dealId);
			b.append("Winners:\n");
			for (RewardDraw winner : winners) {
				b.append(winner.firstName + " " + winner.lastName);
				b.append("\n");
			}
		}

		winnersText.setText(b.toString());

		// Enable view events.		
		bindButtons();
	}

	//------------------------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// The layout is not attached here, and rootView is kept so that onActivityCreated, which
		// runs later in the lifecycle, can find the views in it.
		rootView = inflater.inflate(R.layout.activity_reward_detail, container, false);
		return rootView;
	}
}
