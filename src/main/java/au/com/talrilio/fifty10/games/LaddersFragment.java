/*
 * Ladders screen: a ladder table with a header that holds event and division spinners and a team
 * field, plus a footer. On creation it wires the controls and requests the events list.
 * LadderEventsLoader fills eventIds and eventNames, and choosing an event resets the filters and
 * calls loadLadder. LadderListLoader then rebuilds ladders and divisionNames, and the division
 * spinner filters those rows in the adapter. Each request shows progress first, and its loader
 * hides it or shows a load error.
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
import au.com.talrilio.fifty10.adapter.LaddersAdapter;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.sync.EventApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LaddersFragment extends GamesMenuFragment
{

   ListView listView;
   Activity activity = null;
   HostCallback host;

   /**
    * Each spinner's ArrayAdapter below is built on one of these list objects, so loaders refill
    * the lists in place and then notify.
    */
   ArrayList divisionNames = new ArrayList();
   ArrayList eventNames = new ArrayList();
   /**
    * Holds each event's id at the same index as its title in eventNames, and the event spinner's
    * position is used as that index.
    */
   ArrayList eventIds = new ArrayList();

   LaddersAdapter adapter;
   /**
    * The adapter shows this list object, and LadderListLoader clears and refills it in place.
    */
   ArrayList ladders;
   ArrayAdapter divisionAdapter;
   ArrayAdapter eventAdapter;
   private Spinner divisionSpinner;
   private Spinner eventSpinner;
   EditText teamFilter;
   /**
    * An empty string means no filter; LadderDivisionSelectListener turns the allLabel entry into
    * it.
    */
   String selectedDivision = "";
   String selectedRound = "";
   String selectedTeam = "";
   String allLabel = "--- All ---";
   /**
    * Stays zero until an event is chosen; LadderEventSelectListener loads a ladder only for ids
    * above zero.
    */
   int selectedEventId = 0;


   /**
    * Fetches events for the session's favoriteEventIds; LadderEventsLoader fills the spinner lists
    * and then hides progress or shows the load error.
    */
   private void loadEvents()
   {
      showProgress();


      List<NameValuePair> postParams = new ArrayList<NameValuePair>();
      postParams.add(new BasicNameValuePair(
	 "authToken", PlayerSession.getInstance().authToken));

      EventApi.getEventsList(PlayerSession.getInstance().favoriteEventIds, new LadderEventsLoader(this));
   }

   /**
    * Shows progress and requests the ladder for selectedEventId; LadderListLoader rebuilds the
    * rows and hides progress, or shows the load error.
    */
   public void loadLadder()
   {
      showProgress();
      EventApi.getLadder(selectedEventId, new LadderListLoader(this));
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      // Runs after onCreateView has set rootView, which the list lookup depends on.
      super.onActivityCreated(savedInstanceState);

      setHeaderText("Ladders");

      activity = getActivity();
      // Throws ClassCastException if the hosting activity does not implement HostCallback.
      host = (HostCallback) activity;

      listView = (ListView) rootView.findViewById(R.id.listMain);

      LayoutInflater inf = getLayoutInflater(savedInstanceState);
      View view = inf.inflate(R.layout.activity_games_ladders_header,
	 null, false);


      View footerView = inf.inflate(R.layout.activity_games_ladders_footer,
	 null, false);


      // The header and footer are added before setAdapter, which older Android versions require.
      listView.addHeaderView(view);
      listView.addFooterView(footerView);


      // The filter controls live in the inflated header, so they are found through view.
      eventSpinner = (Spinner) view.findViewById(R.id.filterEvents);
      divisionSpinner = (Spinner) view.findViewById(R.id.filterDivisions);
      teamFilter = (EditText) view.findViewById(R.id.filterTeam);


      ladders = new ArrayList();
      adapter = new LaddersAdapter(getActivity(),
	 ladders);

      listView.setAdapter(adapter);

      divisionAdapter = new ArrayAdapter(
	 activity, android.R.layout.simple_spinner_item, divisionNames);
      divisionAdapter.setDropDownViewResource(
	 android.R.layout.simple_spinner_dropdown_item);
      divisionSpinner.setAdapter(divisionAdapter);


      eventAdapter = new ArrayAdapter(
	 activity, android.R.layout.simple_spinner_item, eventNames);
      eventAdapter.setDropDownViewResource(
	 android.R.layout.simple_spinner_dropdown_item);
      eventSpinner.setAdapter(eventAdapter);


      // Listeners are attached before loadEvents, so they are in place when the events arrive.
      eventSpinner.setOnItemSelectedListener(new LadderEventSelectListener(this));

      divisionSpinner.setOnItemSelectedListener(new LadderDivisionSelectListener(this));

      teamFilter.addTextChangedListener(new LadderTeamWatcher(this));

      // Starts the chain in which events load, an event choice loads its ladder, and a division
      // choice filters it.
      loadEvents();

   }

   /**
    * Inflates the screen layout into rootView without attaching it; onActivityCreated then looks
    * up views inside it.
    */
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      super.onCreateView(inflater, container, savedInstanceState);

      rootView = inflater.inflate(R.layout.activity_games_ladders, container,
	 false);


      return rootView;
   }
}
