/*
 * Shows a shop's details fetched from the API by the "id" argument. onActivityCreated finds the
 * views, applies fonts, sends a GET getShop request handled by ShopDetailResponse, and wires the
 * add-card button to a POST addCard request handled by CardAddResponse. Both requests send the
 * player's authToken and show the host's loading indicator first. The contact URL fields start
 * empty, and bindButtons hides each button whose URL has three characters or fewer and hooks up
 * the rest, so it gives useful results only once those fields are filled. Relative paths are made
 * absolute by toAbsoluteUrl.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.ApiClient;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.sync.cache.VolleyManager;
import au.com.talrilio.fifty10.model.PlayerSession;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShopDetailFragment extends BaseFragment
{
	Activity activity;
	HostCallback host;

	View rootView = null;
	View layout;
	TextView nameText;
	TextView addressText;
	TextView activityText;
	TextView hoursText;
	TextView sportText;
	TextView notesText;
	TextView levelsText;
	TextView feesText;
	TextView fees1Text;
	TextView fees3Text;
	NetworkImageView  thumbnail;
	ImageView notesLine;

	View mapButton;
	View emailButton;
	View facebookButton;
	View webButton;
	View phoneButton;
	View addCardButton;

	/**
	 * Both ids are sent to the API as decimal strings. shopId stays 0 when no "id" argument is
	 * given.
	 */
	int shopId = 0;
	int cardId = 0;
	/**
	 * bindButtons reads these, and a value of three characters or fewer hides its button.
	 */
	String mapUrl = "";
	String webUrl = "";
	String facebookUrl = "";
	String emailUrl = "";
	String phoneUrl = "";
	String sportName = "";

	ImageLoader imageLoader = null;

	//------------------------------------------------------------------------------------------------------------
	final String toAbsoluteUrl(String url)
	{
		// Null passes through unchanged. Any other value is appended directly to the fixed API
		// host, so a path like "/img/a.png" needs its leading slash; without it, host and path run
		// together.
		if (url == null)
			return null;
		return "https://api.rewards.example" + url;
	}

	//------------------------------------------------------------------------------------------------------------
	final void bindButtons()
	{
		// Every URL field is non-null by default, so length() is safe unless a field is set to
		// null.
		if (facebookUrl.length() > 3)
			facebookButton.setOnClickListener(new FacebookClick(this));
		else
			facebookButton.setVisibility(View.GONE);

		if (webUrl.length() > 3)
			webButton.setOnClickListener(new WebsiteClick(this));
		else
			webButton.setVisibility(View.GONE);

		if (emailUrl.length() > 3)
			emailButton.setOnClickListener(new EmailClick(this));
		else
			emailButton.setVisibility(View.GONE);

		if (phoneUrl.length() > 3)
			phoneButton.setOnClickListener(new PhoneClick(this));
		else
			phoneButton.setVisibility(View.GONE);

		if (mapUrl.length() > 3)
			mapButton.setOnClickListener(new MapClick(this));
		else
			mapButton.setVisibility(View.GONE);
	}

	//-------------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean isBusy() {
		return false;
	}

	//------------------------------------------------------------------------------------------------------------
	// Requests the shop details.
	public void loadShop()
	{
		// The loading indicator is shown before the request is queued.
		host.showLoading();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));
		params.add(new BasicNameValuePair("id", "" + this.shopId));
		// The request runs asynchronously, so the views are filled only when ShopDetailResponse
		// receives the reply.
		ApiClient.send(Request.Method.GET, "getShop", params, new ShopDetailResponse(this));
	}

	// Adds the shop's card to the player.
	public void addCard()
	{
		host.showLoading();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));
		params.add(new BasicNameValuePair("cardId", "" + this.cardId));
		// addCard is a POST because it changes the player's cards, while getShop is a GET.
		ApiClient.send(Request.Method.POST, "addCard", params, new CardAddResponse(this));
	}

	//------------------------------------------------------------------------------------------------------------
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		this.activity = getActivity();
		// The hosting activity must implement HostCallback, otherwise this cast throws
		// ClassCastException.
		this.host = (HostCallback)this.activity;

		// Get argument.
		Bundle arguments = getArguments();
		if (arguments != null) {
			// The id is passed as a string, so a non-numeric value makes parseInt throw
			// NumberFormatException.
			if (arguments.containsKey("id"))
				this.shopId = Integer.parseInt(arguments.getString("id"));
		}

		// Find semantic views.
		nameText = (TextView)rootView.findViewById(R.id.textName);
		addressText = (TextView)rootView.findViewById(R.id.textAddress);
		activityText = (TextView)rootView.findViewById(R.id.textActivity);
		sportText = (TextView)rootView.findViewById(R.id.textSport);
		hoursText = (TextView)rootView.findViewById(R.id.textHours);
		notesText = (TextView)rootView.findViewById(R.id.textNotes);
		levelsText = (TextView)rootView.findViewById(R.id.textLevels);
		feesText = (TextView)rootView.findViewById(R.id.textFees);
		fees1Text = (TextView)rootView.findViewById(R.id.textFees1);
		fees3Text = (TextView)rootView.findViewById(R.id.textFees3);
		thumbnail = (NetworkImageView)rootView.findViewById(R.id.thumbnail);
		notesLine = (ImageView)rootView.findViewById(R.id.lineNotes);
		layout = rootView.findViewById(R.id.layout);

		mapButton = rootView.findViewById(R.id.btnMap);
		emailButton = rootView.findViewById(R.id.btnEmail);
		facebookButton = rootView.findViewById(R.id.btnFacebook);
		webButton = rootView.findViewById(R.id.btnWeb);
		phoneButton = rootView.findViewById(R.id.btnPhone);
		addCardButton = rootView.findViewById(R.id.btnAddCard);

		TextView levelsHeading = (TextView)rootView.findViewById(R.id.textLevelsHeading);
		FontsApplication.applyTypeface(nameText, FontsApplication.righteousTypeface);
		FontsApplication.applyTypeface(levelsHeading, FontsApplication.righteousTypeface);
		FontsApplication.applyTypeface(fees1Text, FontsApplication.righteousTypeface);
		FontsApplication.applyTypeface(addCardButton, FontsApplication.righteousTypeface);

		// Enable imageLoader instance.
		imageLoader = VolleyManager.getInstance(this.activity).getImageLoader();

		// Load shop details.
		loadShop();

		// The listener is attached while getShop is still in flight, so Add Card can be tapped
		// before the details arrive.
		this.addCardButton.setOnClickListener(new AddCardClick(this));
	}

	//------------------------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView is kept because onActivityCreated finds every view in it.
		rootView = inflater.inflate(R.layout.activity_shop_detail, container, false);
		return rootView;
	}
}
