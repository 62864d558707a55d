/*
 * Shows the followed events as a list with header and footer instruction panels. onActivityCreated
 * builds the list and adapter, then calls fetchGames, which asks EventApi for favourites.
 * DashboardCallback then calls loadEvents, and GamesDownloadCallback refills the shared games list
 * and posts UpdateViewsRunnable to refresh the adapter and hide progress on the UI thread. Each
 * row either opens its event or asks to stop following it; confirming sends the request, and
 * StopFollowCallback restarts fetchGames.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.adapter.GamesDashboardAdapter;
import au.com.talrilio.fifty10.sync.EventApi;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.util.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class DashboardFragment extends GamesMenuFragment {

	ListView gamesList;
	/**
	 * Backing list shared with gamesAdapter; GamesDownloadCallback clears and refills this same
	 * instance, so it must not be replaced while the adapter holds it.
	 */
	ArrayList games;
	GamesDashboardAdapter gamesAdapter;
	/**
	 * Instruction views that UpdateViewsRunnable shows when no events are returned.
	 */
	View searchInstructions, menuInstructions, favoritesInstructions;
	Activity activity = null;
	HostCallback host;

	/**
	 * "Yes" passes eventId and the dialog to StopFollowClickListener; "No" only dismisses the
	 * dialog.
	 */
	final void confirmStopFollowing(int eventId, String eventName) {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setHeader("Stop Following?");
		dialog.setContent("Are you sure you wish to stop following " + eventName + "?");
		dialog.setPositive("Yes", new StopFollowClickListener(this, eventId, dialog));
		dialog.setNegative("No", new CancelClickListener(this,  dialog));
		dialog.show();
	}
	
	/**
	 * Starts the load chain. DashboardCallback calls loadEvents on success and showLoadError on
	 * failure.
	 */
	final void fetchGames() {
		showProgress();
		EventApi.getFavorites(new DashboardCallback(this));
	}
	
	/**
	 * Requests the events for PlayerSession's favoriteEventIds. UpdateViewsRunnable hides the progress
	 * once they arrive.
	 */
	public void loadEvents() {
		showProgress();
		List params = new ArrayList();
        params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));
        // The favourite event ids are read from the session at the moment of this call.
        EventApi.getEventsList(PlayerSession.getInstance().favoriteEventIds, new GamesDownloadCallback(this));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeaderText("Dashboard");
		activity = getActivity();
		host = (HostCallback)activity;
		
		gamesList = (ListView)rootView.findViewById(R.id.listMain);
		
		LayoutInflater inflater = getLayoutInflater(savedInstanceState);
		View header = inflater.inflate(R.layout.activity_games_dashboard_header, null, false);
		View footer = inflater.inflate(R.layout.activity_games_dashboard_footer, null, false);
		// Header and footer are added before setAdapter, which older ListView versions require.
		gamesList.addHeaderView(header);
		gamesList.addFooterView(footer);

		searchInstructions = header.findViewById(R.id.instructionsSearch);
		menuInstructions = header.findViewById(R.id.instructionsMenu);
		favoritesInstructions = footer.findViewById(R.id.instructionsFavorites);
		
		Button followButton = (Button) header.findViewById(R.id.btnFollow);
		TextView txtListHeader = (TextView) header.findViewById(R.id.txtListHeader);
		FontsApplication.applyTypeface(followButton, FontsApplication.righteousTypeface);
		FontsApplication.applyTypeface(txtListHeader, FontsApplication.righteousTypeface);
		
		games = new ArrayList();
		gamesAdapter = new GamesDashboardAdapter(getActivity(), games);
		gamesList.setAdapter(gamesAdapter);
		gamesAdapter.notifyDataSetChanged();
	
		followButton.setOnClickListener(new FollowClickListener(this));
		
		// Loading starts only after the list, adapter and instruction views exist, because the
		// callbacks write to them.
		fetchGames();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Kept in rootView, which onActivityCreated searches for the list.
		rootView = inflater.inflate(R.layout.activity_games_dashboard, container, false);

		return rootView;
	}
	
}
