/*
 * Individual stats screen: a player list with a header that holds an event spinner and a name
 * field, plus a footer. On creation it wires the controls and requests the events list.
 * EventOptionsLoader fills eventIds and eventNames, and choosing an event runs loadStats.
 * PlayerListLoader then refills individuals, and its refresher applies selectedName through the
 * adapter.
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
import au.com.talrilio.fifty10.adapter.IndividualsListAdapter;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.sync.EventApi;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IndividualStatsFragment extends GamesMenuFragment
{

   ListView listView;
   Activity activity = null;
   HostCallback host;

   /**
    * These back the event spinner and are filled in step, so position i in eventNames matches the
    * id at position i in eventIds.
    */
   ArrayList eventNames = new ArrayList();
   ArrayList eventIds = new ArrayList();

   IndividualsListAdapter adapter;
   /**
    * The adapter shows this list object, and PlayerListLoader clears and refills it in place.
    */
   ArrayList individuals;
   ArrayAdapter eventsAdapter;
   private Spinner eventsSpinner;
   EditText nameFilter;
   /**
    * PlayerListRefresher passes this to the adapter's filter after every stats load.
    */
   String selectedName = "";
   /**
    * Stays zero until an event is chosen; IndividualEventSelectListener loads stats only for ids
    * above zero.
    */
   int selectedEventId = 0;


   /**
    * Fetches events for the session's favoriteEventIds; EventOptionsLoader fills the spinner lists
    * and then hides progress or shows the load error.
    */
   private void loadEvents()
   {
      showProgress();


      List<NameValuePair> postParams = new ArrayList<NameValuePair>();
      postParams.add(new BasicNameValuePair(
         "authToken", PlayerSession.getInstance().authToken));

      EventApi.getEventsList(PlayerSession.getInstance().favoriteEventIds, new EventOptionsLoader(this));
   }

   /**
    * Shows progress and fetches stats for selectedEventId. PlayerListLoader hides progress on
    * success and calls showLoadError on failure.
    */
   public void loadStats()
   {
      showProgress();
      EventApi.getIndividualStats(selectedEventId, new PlayerListLoader(this));
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      // Runs after onCreateView has set rootView, which the list lookup depends on.
      super.onActivityCreated(savedInstanceState);

      setHeaderText("Individual Stats");

      activity = getActivity();
      // Throws ClassCastException if the hosting activity does not implement HostCallback.
      host = (HostCallback) activity;

      listView = (ListView) rootView.findViewById(R.id.listMain);

      LayoutInflater inf = getLayoutInflater(savedInstanceState);
      View view = inf.inflate(R.layout.activity_games_individuals_header,
	 null, false);

      View footerView = inf.inflate(R.layout.activity_games_individuals_footer,
	 null, false);

      // The header and footer are added before setAdapter, which older Android versions require.
      listView.addHeaderView(view);
      listView.addFooterView(footerView);


      // The spinner and name field live in the inflated header, so they are found through view.
      eventsSpinner = (Spinner) view.findViewById(R.id.filterEvents);
      nameFilter = (EditText) view.findViewById(R.id.filterName);


      individuals = new ArrayList();
      adapter = new IndividualsListAdapter(getActivity(),
	 individuals);

      listView.setAdapter(adapter);

      eventsAdapter = new ArrayAdapter(
	 activity, android.R.layout.simple_spinner_item, eventNames);
      eventsAdapter.setDropDownViewResource(
	 android.R.layout.simple_spinner_dropdown_item);
      eventsSpinner.setAdapter(eventsAdapter);

      // Listeners are attached before loadEvents, so they are in place when the events arrive.
      eventsSpinner.setOnItemSelectedListener(new IndividualEventSelectListener(this));

      nameFilter.addTextChangedListener(new IndividualNameWatcher(this));

      // Starts the chain in which events load and then choosing an event loads its stats.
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

      rootView = inflater.inflate(R.layout.activity_games_individuals, container,
	 false);


      return rootView;
   }
}
