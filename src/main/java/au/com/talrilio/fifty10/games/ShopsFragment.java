/*
 * Lists nearby shops, with an activity filter spinner, a search box and a suggest button placed in
 * the list header. onActivityCreated binds the header and footer, starts loadShops and wires the
 * listeners. loadShops sends a GET getShops request with the player's token and location, and
 * ShopsResponse then refills shops and filterNames before ShopsSpinnerUpdate rebuilds the spinner
 * on the UI thread. filterShops turns shops into a fresh ShopsAdapter for the selected activity,
 * and it runs again on each resume and each BROADCAST_UPDATE_POINTS broadcast.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.adapter.ShopsAdapter;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.FiftyTenClient;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.model.Shop;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.LocationUtil;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ShopsFragment extends BaseFragment {

	ListView shopList;
	View footerView;
	View headerView;
	ShopsAdapter shopsAdapter;
	View suggestButton;
	Spinner filterSpinner;
	EditText searchEdit;
	/**
	 * Holds the Shop objects from the last getShops reply. ShopsResponse clears and refills it,
	 * and filterShops sorts it in place.
	 */
	ArrayList shops = new ArrayList();
	/**
	 * Holds the spinner items: allShopsLabel first, then each distinct shop activity in reply
	 * order.
	 */
	ArrayList filterNames = new ArrayList();
	ArrayAdapter filterAdapter = null;
	String allShopsLabel = "- show all -";
	Activity activity = null;
	HostCallback host;
	View rootView = null;
	/**
	 * FilterSelectedListener passes searchText and filterValue to ShopsAdapter.filter. filterValue
	 * is empty for the show-all row.
	 */
	String searchText = "";
	String filterValue = "";

	public ShopsFragment() {

	}

	@Override
	public boolean isBusy() {
		return false;
	}

	private BroadcastReceiver updateReceiver = new ShopsUpdateReceiver(this);

	/**
	 * Reads the spinner selection directly rather than filterValue. A null selection, as before
	 * any spinner adapter is set, means no filter.
	 */
	public void filterShops() {
		Collections.sort(shops, Shop.NAME_COMPARATOR);
		String filter = "";
		if (filterSpinner.getSelectedItem() != null)
			filter = filterSpinner.getSelectedItem().toString();
		ArrayList tempShops = new ArrayList();
		for (Shop shop : (ArrayList<Shop>) shops) {
			// The label test compares references. It matches because ShopsResponse puts this same
			// allShopsLabel object into the spinner list. Otherwise activities match ignoring
			// case, so a selected "Tennis" keeps shops whose activity is "tennis".
			if (filter.length() == 0 || filter == allShopsLabel
					|| filter.toLowerCase().equals(shop.activity.toLowerCase())) {
				tempShops.add(shop);
			}
		}

		// A new adapter replaces shopsAdapter, and ShopItemClick and FilterSelectedListener read
		// that field, so they act on the latest filtered list.
		shopsAdapter = new ShopsAdapter(activity, tempShops);
		shopList.setAdapter(shopsAdapter);
		shopsAdapter.notifyDataSetChanged();
	}

	public void loadShops() {
		// Progress stays up until ShopsSpinnerUpdate or the parse-error branch of ShopsResponse
		// hides it.
		showProgress();
		Location location = LocationUtil.getBestLocation(activity);
		Logger.logWithTag(location.getLatitude(), "coords");
		Logger.logWithTag(location.getLongitude(), "coords");
		Logger.logWithTag(location.getAccuracy(), "coords");
		List<BasicNameValuePair> prms = new ArrayList<BasicNameValuePair>();
		prms.add(new BasicNameValuePair("authToken", PlayerSession
				.getInstance().authToken));
		// The coordinates are sent as decimal strings built by string concatenation.
		prms.add(new BasicNameValuePair("lat", "" + location.getLatitude()));
		prms.add(new BasicNameValuePair("lon", "" + location.getLongitude()));
		FiftyTenClient.send(Request.Method.GET, "getShops", prms,
				new ShopsResponse(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		host = (HostCallback) activity;

		// rootView comes from onCreateView, which the fragment lifecycle runs before
		// onActivityCreated.
		shopList = (ListView) rootView.findViewById(R.id.listShops);
		LayoutInflater layoutInflator = this.getLayoutInflater(savedInstanceState);

		footerView = layoutInflator.inflate(R.layout.activity_shops_footer,
				null, false);
		headerView = layoutInflator.inflate(R.layout.activity_shops_header,
				null, false);
		// The header and footer are added before filterShops sets any adapter. The header shifts
		// list positions by one, which ShopItemClick allows for.
		shopList.addHeaderView(headerView);
		shopList.addFooterView(footerView);
		suggestButton = headerView.findViewById(R.id.btnSuggest);
		filterSpinner = (Spinner) headerView.findViewById(R.id.filterActivity);
		searchEdit = (EditText) headerView.findViewById(R.id.editSearch);

		FontsApplication.applyTypeface(suggestButton,
				FontsApplication.righteousTypeface);

		loadShops();
		// Registered through BaseFragment, so each BROADCAST_UPDATE_POINTS broadcast re-runs
		// filterShops.
		addReceiver(updateReceiver, true,
				"BROADCAST_UPDATE_POINTS",
				Intent.CATEGORY_DEFAULT);

		shopList.setOnItemClickListener(new ShopItemClick(this));

		suggestButton.setOnClickListener(new SuggestButtonClick(
				this));

		filterSpinner.setOnItemSelectedListener(new FilterSelectedListener(
				this));

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.activity_shops, container, false);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Relies on the views bound in onActivityCreated, which the lifecycle runs first. Until
		// the getShops reply arrives, shops is empty and the list shows nothing.
		filterShops();
	}

}
