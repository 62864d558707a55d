/*
 * Shows one stamp card: its name and contacts, progress toward the current level's gift, reward
 * lines, shops sorted by distance, and a grid of collected stamps. onCreateView inflates the root
 * view. onActivityCreated loads the card by the "id" argument, binds the views and calls
 * refreshCard, which reads CardStore, rebuilds every section and ends with drawStamps. Broadcast
 * receivers and the scan result hook call refreshCard again, so the screen follows changes to the
 * card. refreshCard writes stamps, stampsRequired and stampIconRes and drawStamps reads them, so
 * drawStamps depends on a refresh having run first.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.Coordinates;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.model.Level;
import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.model.Shop;
import au.com.talrilio.fifty10.model.Stamp;
import au.com.talrilio.fifty10.model.StampCard;
import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.db.GiftStore;
import au.com.talrilio.fifty10.db.ScanStore;
import au.com.talrilio.fifty10.sync.cache.VolleyManager;
import au.com.talrilio.fifty10.util.LocationUtil;
import au.com.talrilio.fifty10.util.PriceFormatter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.Collections;

public class CardDetailFragment extends BaseFragment 
{
	Activity activity;
	HostCallback host;
	TextView cardNameText, cardDescriptionText, webText, emailText, phoneText, giftText, nextGiftText,
        stampsLeftText, playerFeesText, playerFeesHeadingText, shopsHeadingText, shopsText;
	View giftsButton;
	NetworkImageView iconImage;
	TableLayout stampsTable;
	LinearLayout shopsLayout;
	/**
	 * Starts empty. onActivityCreated fills it through loadCard, and each refreshCard replaces it
	 * with the CardStore copy for the same cardId.
	 */
	StampCard card = new StampCard();
	/**
	 * Raw list of Stamp objects for the current level, set in refreshCard and drawn into the grid
	 * cells in list order.
	 */
	ArrayList stamps = new ArrayList();
	/**
	 * Number of stamp slots in the current level; drawStamps lays out no cells after index
	 * stampsRequired - 1.
	 */
	int stampsRequired = 0;
	int stampsCollected = 0;
	/**
	 * Drawable id chosen by stampIconId and used for every filled stamp cell.
	 */
	int stampIconRes = 0;
	/**
	 * Volley image loader for the card logo; it must be set before the first refreshCard, because
	 * setImageUrl uses it.
	 */
	private ImageLoader imageLoader = null;
	/**
	 * Set in onCreateView; onActivityCreated looks up every child view inside it, so onCreateView
	 * has to run first.
	 */
	View rootView = null;
	/**
	 * Each receiver holds this fragment and is registered only after the card has loaded.
	 */
	private BroadcastReceiver cardUpdateReceiver = new CardUpdateReceiver(this);
	private BroadcastReceiver stampReceiver = new StampReceiver(this);
	private BroadcastReceiver giftsReceiver = new GiftsReceiver(this);
    /**
     * Kept from onActivityCreated so refreshCard can inflate one shop row per deal.
     */
    private LayoutInflater inflater;

    // Links that are too short to be usable hide their button.
    private void bindShopActions(Shop shop, View facebookView, View webView, View emailView, View phoneView, View mapView)
    {
        // The same length > 3 test applies to all five fields: a value of three characters or
        // fewer hides the button, and a value of four or more gets a click listener.
        if (shop.facebookUrl.length() > 3) facebookView.setOnClickListener(new FacebookLinkListener(this, shop));
        else facebookView.setVisibility(View.GONE);

        if (shop.webUrl.length() > 3) webView.setOnClickListener(new WebsiteLinkListener(this, shop));
        else webView.setVisibility(View.GONE);

        if (shop.email.length() > 3) emailView.setOnClickListener(new EmailListener(this, shop));
        else emailView.setVisibility(View.GONE);

        if (shop.phone.length() > 3) phoneView.setOnClickListener(new PhoneListener(this, shop));
        else phoneView.setVisibility(View.GONE);

        if (shop.address.length() > 3) mapView.setOnClickListener(new MapLinkListener(this, shop));
        else mapView.setVisibility(View.GONE);
    }

	/**
	 * Lays out up to five rows of five cells, where cell index = row * 5 + cell, and fills a cell
	 * with a stamp's date and icon when that stamp exists. With stampsRequired 7, row 0 covers
	 * indexes 0-4 and row 1 stops after index 6, so two rows are added. With stampsRequired 0 or
	 * less, the test already passes at index 0, so one row with a single visited cell is added.
	 * More than 25 slots still shows only 25.
	 */
	private void drawStamps()
	{
		// Cleared first because refreshCard can run many times, and without this the rows would
		// pile up.
		stampsTable.removeAllViews();
		
		int index = 0;
		
		for(int i = 0; i < 5; i++)
		{
			// Each row is inflated fresh from the row layout and its five child cells are read by
			// position.
			TableRow row = (TableRow) TableRow.inflate(activity, R.layout.adapter_stamps_row, null);
			row.setTag(i);
			row.setVisibility(View.VISIBLE);
			
			for(int cell = 0; cell < 5; cell++)
			{
				index = i * 5 + cell;
				View layout = row.getChildAt(cell);
				layout.setVisibility(View.VISIBLE);
				
				if(index < stamps.size())
				{
					Stamp stamp = (Stamp) stamps.get(index);
					ImageView icon = (ImageView) layout.findViewById(R.id.icon);
					TextView dateText = (TextView) layout.findViewById(R.id.date);
					// Uses a strftime-style pattern: abbreviated month, day of month, then hour in
					// 24-hour form and minutes.
					dateText.setText(stamp.date.format("%b %e %k:%M"));
					icon.setImageResource(stampIconRes);
				}
				
				// This break ends the row at the last required slot, and the matching test below
				// then stops adding further rows.
				if(index >= stampsRequired - 1) break;
			}
			
			stampsTable.addView(row);
			// Comes after addView, so the row holding the last slot is still added before the loop
			// stops.
			if(index >= stampsRequired - 1) break;
		}
	}
	
	/**
	 * Looks up drawable "stamp_" + stampImage; for example, stampImage "gold" looks for drawable/stamp_gold.
	 * getIdentifier returns 0 when there is no such drawable, which falls back to stamp_check.
	 */
	private int stampIconId()
	{
		int iconRes = 0;
		
		if(card.stampImage != null)
		{
			String iconName = "drawable/stamp_" + card.stampImage;
			iconRes = MainApplication.appContext.getResources().getIdentifier(iconName, null, MainApplication.appContext.getPackageName());
		}
		
		if(iconRes <= 0) iconRes = R.drawable.stamp_check;
		
		return iconRes;
	}
	
	@Override
	public boolean isBusy()
	{
		return true;
	}
	
	
	/**
	 * Re-reads the card from CardStore by the current cardId, then refills the texts, level
	 * progress, reward lines, shop rows, stamps and logo. Callers that assign card first, such as
	 * StampReceiver, only decide which id gets reloaded.
	 */
	public void refreshCard()
	{
		// The stored copy replaces the in-memory card, so everything below reflects what CardStore
		// holds.
		card = CardStore.getCard(card.cardId);
		// Computed before drawStamps runs at the end, because every filled cell uses it.
		stampIconRes = stampIconId();
		cardNameText.setText(card.name);
		cardDescriptionText.setText(card.title);
		webText.setText(card.web);
		phoneText.setText(card.phone);
		emailText.setText(card.email);
		Level level = card.getCurrentLevel();

		// When there is no current level, stampsRequired and stampsCollected keep their earlier
		// values, which start at 0.
		if(level != null)
		{
			stampsRequired = card.getCurrentLevel().stampsPerLevel;
			stampsCollected = card.getCurrentLevelStamps().size();
			// For example, a level needing 10 stamps with 7 collected gives 3, and the screen
			// shows "3 stamps left to receive a gift: " with the level label. At 0 or below, both
			// texts are left as they were.
			int stampsLeft = stampsRequired - stampsCollected;

			if(stampsLeft > 0)
			{
				stampsLeftText.setText(stampsLeft + " stamps left to receive a gift: ");
				giftText.setText(level.label);
			}
			
			Level next = card.getNextLevel();

			// When getNextLevel returns a level with the same number as the current one, the
			// next-gift line is hidden.
			if(next.number != level.number)
			{
				nextGiftText.setText("Next: Collect " + next.stampsPerLevel + " stamps to receive a gift: " + next.label);
			}
			else nextGiftText.setVisibility(View.GONE);
		}
		
		// Replaces the %BUSINESS_NAME% token in the heading's current text with the card name.
		String label = playerFeesHeadingText.getText().toString().replace("%BUSINESS_NAME%", card.name);
		playerFeesHeadingText.setText(label);

		// When the card has rewards, the text is cleared and rebuilt with one newline-led line per
		// reward, each showing two values formatted by PriceFormatter.format2.
		if(card.rewards.size() > 0)
		{
			playerFeesText.setText("");

			for(Coordinates reward : (ArrayList<Coordinates>) card.rewards)
			{
				playerFeesText.append(
						"\n" + PriceFormatter.format2(reward.longitude) + " - " +
								PriceFormatter.format2(reward.accuracy)
				);
			}

		}
        // Best available device location; every shop distance below is measured from it.
        Location location = LocationUtil.getBestLocation(activity);

        if (card.deals.size() > 0)
        {
            // Old shop rows are removed so that repeated refreshes do not duplicate them; when
            // there are no deals, rows from an earlier refresh stay.
            shopsLayout.removeAllViews();

            for (Shop shop : (ArrayList<Shop>) card.deals)
            {
                Location shopLocation = new Location("");
                shopLocation.setLatitude(shop.latitude);
                shopLocation.setLongitude(shop.longitude);

                // distanceTo returns meters, so for example 2360 m is stored as 2.36 km.
                float distance = location.distanceTo(shopLocation);
                shop.distance = distance / 1000F;
            }

            // Sorting happens only after every shop's distance is set, so Shop.BY_DISTANCE
            // compares fresh values.
            Collections.sort(card.deals, Shop.BY_DISTANCE);

            for (Shop shop : (ArrayList<Shop>) card.deals)
            {
                ViewGroup shopParent = (ViewGroup) inflater.inflate(R.layout.layout_card_shops, null);

                if (shopParent != null)
                {
                    View shopToggle = shopParent.findViewById(R.id.layoutToggle);
                    View shopLayout = shopParent.findViewById(R.id.layoutDetails);
                    TextView shopName = (TextView) shopParent.findViewById(R.id.textName);
                    TextView shopAddress = (TextView) shopParent.findViewById(R.id.textAddress);
                    TextView shopHours = (TextView) shopParent.findViewById(R.id.textHours);
                    TextView shopDistance = (TextView) shopParent.findViewById(R.id.textDistance);
                    TextView shopTerms = (TextView) shopParent.findViewById(R.id.textNotes);
                    ImageView termsLine = (ImageView) shopParent.findViewById(R.id.lineNotes);
                    ImageView imageToggle = (ImageView) shopParent.findViewById(R.id.imageToggle);
                    View phoneView = shopParent.findViewById(R.id.btnPhone);
                    View webView = shopParent.findViewById(R.id.btnWeb);
                    View facebookView = shopParent.findViewById(R.id.btnFacebook);
                    View emailView = shopParent.findViewById(R.id.btnEmail);
                    View mapView = shopParent.findViewById(R.id.btnMap);

                    FontsApplication.applyTypeface(shopName, FontsApplication.righteousTypeface);

                    shopName.setText(shop.name);
                    shopAddress.setText(shop.address);
                    shopHours.setText(shop.hours);

                    // The distance is shown only when it is above 0 and under 1000 km, rounded to
                    // one decimal: 2.36 becomes round(23.6) = 24, shown as "2.4 km".
                    if (shop.distance > 0 && shop.distance < 1000)
                    {
                        float distance = (float) shop.distance;
                        shopDistance.setText((Math.round(distance * 10D) / 10D) + " km");
                    }

                    // The terms text and its divider line show together, or both hide when the
                    // notes are empty.
                    if (shop.notes.length() > 0)
                    {
                        shopTerms.setText(shop.notes);
                        termsLine.setVisibility(View.VISIBLE);
                        shopTerms.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        termsLine.setVisibility(View.GONE);
                        shopTerms.setVisibility(View.GONE);
                    }


                    // A lone shop shows its details expanded with no toggle icon; with several
                    // shops, each row's toggle opens and closes only its own details.
                    if (card.deals.size() == 1)
                    {
                        shopLayout.setVisibility(View.VISIBLE);
                        imageToggle.setVisibility(View.GONE);
                    }
                    else shopToggle.setOnClickListener(new ShopToggleListener(this, shopLayout, imageToggle));

                    bindShopActions(shop, facebookView, webView, emailView, phoneView, mapView);
                    shopsLayout.addView(shopParent);
                }
            }
        }

		// Loaded for the level found above, just before drawStamps reads the list.
		stamps = card.getStampsForLevel(level);

		int gifts = 0;
		int notExpired = 0;

		for(Gift gift : (ArrayList<Gift>) GiftStore.listGiftsForCard(card.cardId))
		{
			gifts++;

			if(gift.deliveredAt == null)
			{
				notExpired++;
			}
		}

		// The logo loads through Volley, and the missing-logo drawable serves both as the default
		// image and as the error image.
		iconImage.setImageUrl(card.getImageUrl(), imageLoader);
		iconImage.setDefaultImageResId(R.drawable.logo_missing);
		iconImage.setErrorImageResId(R.drawable.logo_missing);
		// Runs last, after stamps, stampsRequired and stampIconRes have all been updated.
		drawStamps();
	}
	
	/**
	 * Reads the card id from the "id" argument string, using 0 when the argument is absent, and
	 * loads that card. On success it binds the views, fonts and image loader before the first
	 * refreshCard, then wires the gifts button and the receivers. On failure it shows a toast and
	 * sends the host "MESSAGE_GOTO_HOME", and no views or receivers are set up.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		host = (HostCallback)activity;
        inflater = getLayoutInflater(savedInstanceState);
		Bundle bundle = getArguments();
		int id = 0;
		// Integer.parseInt turns "12" into 12 and throws on a string that is not a number.
		if(bundle != null && bundle.containsKey("id")) id = Integer.parseInt(bundle.getString("id"));

		if(! card.loadCard(id))
		{
			MainApplication.showToast("Error: card not found");
			((HostCallback) activity).putValue("MESSAGE_GOTO_HOME", null);
		}
		else
		{
			cardNameText = (TextView) rootView.findViewById(R.id.textCardName);
			cardDescriptionText = (TextView) rootView.findViewById(R.id.textCardDescription);
			giftText = (TextView) rootView.findViewById(R.id.textGiftText);
			nextGiftText = (TextView) rootView.findViewById(R.id.textNextGiftText);
			webText = (TextView) rootView.findViewById(R.id.textWeb);
			phoneText = (TextView) rootView.findViewById(R.id.textPhone);
			emailText = (TextView) rootView.findViewById(R.id.textEmail);
			stampsLeftText = (TextView) rootView.findViewById(R.id.textStampsLeft);
			playerFeesText = (TextView) rootView.findViewById(R.id.textPlayerFees);
			playerFeesHeadingText = (TextView) rootView.findViewById(R.id.textPlayerFeesHeading);
            shopsText = (TextView) rootView.findViewById(R.id.textShops);
            shopsHeadingText = (TextView) rootView.findViewById(R.id.textShopsHeading);
			giftsButton = rootView.findViewById(R.id.textGifts);
			iconImage = (NetworkImageView) rootView.findViewById(R.id.imageIcon);
			stampsTable = (TableLayout) rootView.findViewById(R.id.tableStamps);
            shopsLayout = (LinearLayout) rootView.findViewById(R.id.layoutShops);
			FontsApplication.applyTypeface(cardNameText, FontsApplication.righteousTypeface);
			FontsApplication.applyTypeface(giftText, FontsApplication.righteousTypeface);
			FontsApplication.applyTypeface(playerFeesHeadingText, FontsApplication.righteousTypeface);
            FontsApplication.applyTypeface(shopsHeadingText, FontsApplication.righteousTypeface);
			imageLoader = VolleyManager.getInstance(getActivity()).getImageLoader();
			// Must run after every view field and imageLoader are assigned, because refreshCard
			// uses them.
			refreshCard();

			giftsButton.setOnClickListener(new GotoGiftsClickListener(this));
			// Registered after the first refresh; the stamp, card update and gifts actions each
			// map to their own receiver.
			addReceiver(stampReceiver, true, "BROADCAST_STAMP", Intent.CATEGORY_DEFAULT);
			addReceiver(cardUpdateReceiver, true, "BROADCAST_UPDATE_CARDS", Intent.CATEGORY_DEFAULT);
			addReceiver(giftsReceiver, true, "BROADCAST_GIFTS", Intent.CATEGORY_DEFAULT);
		}
	}
	
	/**
	 * Acts only when both requestCode and resultCode are 1. The "scanId" extra (0 when absent)
	 * selects a stored scan; its stamp is processed and then the card is redrawn.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(1 == resultCode && requestCode == 1)
		{
			int id = data.getIntExtra("scanId", 0);
			ScannedCode scanned = ScanStore.getScan(id);

			// Only a scan with a positive scanId is processed; otherwise the screen stays
			// unchanged.
			if(scanned.scanId > 0)
			{
				scanned.processStamp();
				refreshCard();
			}
		}
	}
	
	/**
	 * Inflates the layout without attaching it to the parent and keeps it in rootView for
	 * onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) 
	{
		super.onCreateView(inflater, parent, args);
		rootView = inflater.inflate(R.layout.activity_card_detail, parent, false);
		return rootView;
	}
}
