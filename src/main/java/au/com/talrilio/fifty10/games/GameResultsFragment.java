/*
 * Game results screen: a result list under a header that holds event, division and round spinners
 * and a team text field. On creation it wires each control to a listener and requests the events
 * list. ResultsEventsLoader fills eventIds and eventNames, and choosing an event calls
 * loadResults. The division and round spinners filter the loaded rows in the adapter through
 * selectedDivision, selectedRound and selectedTeam. Each request shows progress first, and its
 * loader later hides it or shows a load error.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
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
import au.com.talrilio.fifty10.adapter.GameResultsAdapter;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.sync.EventApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GameResultsFragment extends GamesMenuFragment
{

   ListView listView;
   Activity activity = null;
   HostCallback host;

   /**
    * Each spinner's ArrayAdapter below is built on one of these list objects, so loaders refill
    * the lists in place and then call notifyDataSetChanged.
    */
   ArrayList divisionNames = new ArrayList();
   ArrayList roundNames = new ArrayList();
   ArrayList eventNames = new ArrayList();
   /**
    * Holds each event's id at the same index as its title in eventNames, and the event spinner's
    * position is used as that index.
    */
   ArrayList eventIds = new ArrayList();

   GameResultsAdapter adapter;
   ArrayList games;
   ArrayAdapter divisionAdapter;
   ArrayAdapter roundAdapter;
   ArrayAdapter eventAdapter;
   private Spinner eventSpinner;
   private Spinner divisionSpinner;
   private Spinner roundSpinner;
   EditText teamFilter;
   /**
    * An empty string means no filter on that field; the select listeners turn the allLabel entry
    * into it.
    */
   String selectedDivision="";
   String selectedRound="";
   String selectedTeam="";
   String allLabel = "--- All ---";
   /**
    * Stays zero until an event is chosen; ResultsEventSelectListener fetches results only for ids
    * above zero.
    */
   int selectedEventId = 0;


   /**
    * Fetches events for the session's favoriteEventIds; ResultsEventsLoader fills the spinner
    * lists and then hides progress or shows the load error.
    */
   private void loadEvents()
   {
      showProgress();


      List<NameValuePair> postParams = new ArrayList<NameValuePair>();
      postParams.add(new BasicNameValuePair(
         "authToken", PlayerSession.getInstance().authToken));

      EventApi.getEventsList(PlayerSession.getInstance().favoriteEventIds, new ResultsEventsLoader(this));
   }

   /**
    * Clears only the division and round filters; selectedTeam keeps its value.
    */
   final void resetFilters()
   {
      selectedDivision = "";
      selectedRound = "";
   }

   /**
    * Shows progress and fetches results for selectedEventId through ResultsListLoader.
    */
   public void loadResults()
   {
      showProgress();
      // Each call binds a new ResultsListLoader to this fragment.
      EventApi.getGamesResults(selectedEventId, new ResultsListLoader(this));
   }

   /**
    * Runs after onCreateView has set rootView, which the lookups below depend on.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);

      setHeaderText("Game Results");

      activity = getActivity();
      // Throws ClassCastException if the hosting activity does not implement HostCallback.
      host = (HostCallback) activity;

      listView = (ListView) rootView.findViewById(R.id.listMain);

      LayoutInflater inf = getLayoutInflater(savedInstanceState);
      View view = inf.inflate(R.layout.activity_games_results_header,
	 null, false);


      // The header is added before setAdapter, which older Android versions require for header
      // views, and it scrolls with the results.
      listView.addHeaderView(view);

      // The filter controls live in the inflated header, so they are found through view rather
      // than rootView.
      eventSpinner = (Spinner) view.findViewById(R.id.filterEvents);
      divisionSpinner = (Spinner) view.findViewById(R.id.filterDivisions);
      roundSpinner = (Spinner) view.findViewById(R.id.filterRounds);
      teamFilter = (EditText) view.findViewById(R.id.filterTeam);


      // The adapter shows this list object, so later loads must refill it rather than replace it.
      games = new ArrayList();
      adapter = new GameResultsAdapter(getActivity(),
	 games);

      listView.setAdapter(adapter);
      adapter.notifyDataSetChanged();

      divisionAdapter = new ArrayAdapter(
	 activity, android.R.layout.simple_spinner_item, divisionNames);
      divisionAdapter.setDropDownViewResource(
	 android.R.layout.simple_spinner_dropdown_item);
      divisionSpinner.setAdapter(divisionAdapter);

      roundAdapter = new ArrayAdapter(
	 activity, android.R.layout.simple_spinner_item, roundNames);
      roundAdapter.setDropDownViewResource(
	 android.R.layout.simple_spinner_dropdown_item);
      roundSpinner.setAdapter(roundAdapter);


      eventAdapter = new ArrayAdapter(
	 activity, android.R.layout.simple_spinner_item, eventNames);
      eventAdapter.setDropDownViewResource(
	 android.R.layout.simple_spinner_dropdown_item);
      eventSpinner.setAdapter(eventAdapter);


      // All listeners are attached before the first request, so they are in place by the time the
      // loaded lists reach the spinners.
      eventSpinner.setOnItemSelectedListener(new ResultsEventSelectListener(this));

      divisionSpinner.setOnItemSelectedListener(new ResultsDivisionSelectListener(this));

      roundSpinner.setOnItemSelectedListener(new ResultsRoundSelectListener(this));
      teamFilter.addTextChangedListener(new ResultsTeamWatcher(this));

      // Starts the chain in which events load and then choosing an event loads its results.
      loadEvents();

   }

   /**
    * Inflates the screen layout into rootView without attaching it to container; onActivityCreated
    * then looks up views inside it.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      super.onCreateView(inflater, container, savedInstanceState);

      rootView = inflater.inflate(R.layout.activity_games_results, container,
	 false);


      return rootView;
   }
}
