/*
 * Lets a player browse down from a state to its events, divisions, teams and individuals and
 * follow a team or an individual. Each level is fetched by a load method whose callback fills
 * followItems; tapping an entry sets the next id and name fields and loads the level below, while
 * the breadcrumb spans and onRefresh step back up by clearing fields. The id fields are shared
 * with those listeners and sent with each request, so an id must be set before the load that needs
 * it. updateBreadcrumb must be rerun after a name field changes, since it rebuilds the text and
 * its clickable spans from them.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.adapter.GamesFollowAdapter;
import au.com.talrilio.fifty10.app.FiftyTenClient;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.sync.EventApi;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class FollowFragment extends GamesMenuFragment {

	HostCallback host;
	ListView listView;
	EditText eventFilter;
	
	Activity activity = null;
	ArrayList followItems;
	GamesFollowAdapter followAdapter;
	
	private Spinner stateSpinner;
	private TextView stateLabel;
	
	private TextView resultLabel;
	private TextView breadcrumbView;
	
	/**
	 * Event filter text typed in the header, applied by the list callbacks through
	 * followAdapter.filter.
	 */
	String filterText = "";
	/**
	 * Zero in eventId, divisionId or teamId means that level has not been chosen; onRefresh checks
	 * them deepest first.
	 */
	int stateId = 1;
	int eventId = 0;
	int divisionId = 0;
	int teamId = 0;
	
	/**
	 * Names shown in the breadcrumb; an empty name leaves its segment out.
	 */
	String stateName = "";
	String eventName = "";
	String divisionName = "";
	String teamName = "";
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHeaderText("Follow Events");

		activity = getActivity();
		host = (HostCallback) activity;
		
		listView = (ListView) rootView.findViewById(R.id.listMain);
		
		LayoutInflater inflater = getLayoutInflater(savedInstanceState);
		View listHeader = inflater.inflate(R.layout.activity_games_follow_header, null, false);
		View listFooter = inflater.inflate(R.layout.activity_games_follow_footer, null, false);
		listView.addHeaderView(listHeader);
		listView.addFooterView(listFooter);
		
		stateSpinner = (Spinner) listHeader.findViewById(R.id.filterState);
		eventFilter = (EditText) listHeader.findViewById(R.id.filterEvent);
		breadcrumbView = (TextView) listHeader.findViewById(R.id.breadcrumb);
		stateLabel = (TextView) listHeader.findViewById(R.id.txtSelectState);
		resultLabel = (TextView) listHeader.findViewById(R.id.txtSelectResult);
		
		stateLabel.setTypeface(null, Typeface.BOLD);
		resultLabel.setTypeface(null, Typeface.BOLD);

		followItems = new ArrayList();
		followAdapter = new GamesFollowAdapter(getActivity(), followItems);
		listView.setAdapter(followAdapter);
		followAdapter.notifyDataSetChanged();

		stateSpinner.setOnItemSelectedListener(new StateFilterListener(this));
		eventFilter.addTextChangedListener(new EventFilterWatcher(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		rootView = inflater.inflate(R.layout.activity_games_follow, container,
				false);
		return rootView;
	}
	
	/**
	 * Builds state > event > division > team from the name fields and sets resultLabel to the next
	 * level to pick; nothing is shown until a state is chosen.
	 */
	void updateBreadcrumb()
	{
		StringBuilder sb = new StringBuilder();

		if (stateName.length() > 0) {
			sb.append(stateName);
			// Clears the typed event filter each time the breadcrumb is rebuilt with a state.
			eventFilter.setText("");
			resultLabel.setText("Select Event");
			
			if (eventName.length() > 0) {
				sb.append(" > " + eventName);
				resultLabel.setText("Select Division");
			}
			
			if (divisionName.length() > 0) {
				sb.append(" > " + divisionName);
				resultLabel.setText("Select Team");
			}

			if (teamName.length() > 0) {
				sb.append(" > " + teamName);
				resultLabel.setText("Select Individual");
			}
		}

		// Each clickable segment returns to the level just below that name: the state reloads
		// events, the event reloads divisions, the division reloads teams; the team segment gets
		// no span.
		Spannable span = Spannable.Factory.getInstance().newSpannable(sb);

		if (stateName.length() > 0) {
			ResetBreadcrumbSpan resetSpan = new ResetBreadcrumbSpan(this);
			int previous_end_index = 0 + stateName.length();
			
			span.setSpan(resetSpan, 0, previous_end_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (eventName.length() > 0) {
				// Example: a state name of 3 characters and an event name of 5 give spans 0 to 3
				// and 6 to 11, since the separator is 3 characters.
				int division_start_index = previous_end_index + " > ".length();
				
				DivisionBreadcrumbSpan divisionSpan = new DivisionBreadcrumbSpan(this);
				previous_end_index = division_start_index + eventName.length();

				span.setSpan(divisionSpan, division_start_index, previous_end_index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
				
			if (divisionName.length() > 0) {
				// Starts after the end stored in previous_end_index by the event branch.
				int team_start_index = previous_end_index + " > ".length();
				
				TeamBreadcrumbSpan teamSpan = new
				TeamBreadcrumbSpan(this);
				int team_finish_index = team_start_index + divisionName
					.length();

				span.setSpan(teamSpan, team_start_index,
					team_finish_index,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		breadcrumbView.setText(span);
		// LinkMovementMethod is what lets the ClickableSpans receive taps.
		breadcrumbView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onRefresh() {
		// Steps back one level, deepest chosen first, clearing that level and reloading the list
		// it was picked from. Example: with teamId 7, the team is cleared and the division's teams
		// load again.
		if (teamId > 0) {
			teamId = 0;
			teamName = "";
			this.loadTeams();
			this.updateBreadcrumb();
		} else if (divisionId > 0) {
			divisionId = 0;
			divisionName = "";
			this.loadDivisions();
			this.updateBreadcrumb();
		} else if (eventId > 0) {
			eventId = 0;
			eventName = "";
			
			this.loadEvents();
			this.updateBreadcrumb();
		} else {
			// At the top level the host is asked to start an action with fixed arguments.
			host.startAction(5, null, 2);
		}
		
		super.onRefresh();
	}
	
	/**
	 * Loads the events for stateId.
	 */
	public void loadEvents() {
		showProgress();
		
		EventApi.getEventsByState(stateId, new EventListLoader(this));
	}
	
	/**
	 * Requests the divisions of eventId within stateId; the reply goes to DivisionListLoader.
	 */
	public void loadDivisions() {
		showProgress();

		ArrayList parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("authToken", PlayerSession
						.getInstance().authToken));
		parameters.add(new BasicNameValuePair("stateId", "" + stateId));
		parameters.add(new BasicNameValuePair("eventId", "" + eventId));

		FiftyTenClient.send(0, "divisionsList", parameters, new DivisionListLoader(this));
	}

	/**
	 * Requests the teams of the chosen division; FollowListCallback turns them into rows.
	 */
	public void loadTeams() {
		showProgress();

		ArrayList parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("authToken", PlayerSession
						.getInstance().authToken));
		parameters.add(new BasicNameValuePair("stateId", "" + stateId));
		parameters.add(new BasicNameValuePair("eventId", "" + eventId));
		parameters.add(new BasicNameValuePair("divisionId", "" + divisionId));

		FiftyTenClient.send(0, "teamsList", parameters,	new FollowListCallback(this));
	}

	/**
	 * Requests the individuals of teamId; IndividualsLoadCallback builds the rows.
	 */
	public void loadIndividuals() {
		showProgress();

		ArrayList parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("authToken", PlayerSession
						.getInstance().authToken));
		parameters.add(new BasicNameValuePair("stateId", "" + stateId));
		parameters.add(new BasicNameValuePair("eventId", "" + eventId));
		parameters.add(new BasicNameValuePair("divisionId", "" + divisionId));
		parameters.add(new BasicNameValuePair("teamId", "" + teamId));

		FiftyTenClient.send(0, "individualsList", parameters, new
			IndividualsLoadCallback(this));
	}

	/**
	 * Takes its ids as arguments rather than from the fields; TeamFollowListener passes
	 * individualId 0. No stateId is sent.
	 */
	void followIndividual(int eventId, int divisionId, int teamId, int individualId) {
		showProgress();

		ArrayList parameters = new ArrayList();
		parameters.add(new BasicNameValuePair("authToken", PlayerSession
						.getInstance().authToken));
		parameters.add(new BasicNameValuePair("eventId", "" + eventId));
		parameters.add(new BasicNameValuePair("divisionId", ""
						+ divisionId));
		parameters.add(new BasicNameValuePair("teamId", "" + teamId));
		parameters.add(new BasicNameValuePair("individualId", ""
						+ individualId));

		FiftyTenClient.send(0, "follow", parameters, new FollowCallback(this));
	}
}
