/*
 * Shows the draw of one event as a filterable list. Loading runs in two stages: loadEvents fills
 * the event spinner through EventsLoadCallback, and choosing an event calls loadDraw, whose
 * DrawsLoadCallback fills the draw rows and the division and round choices. The spinners and the
 * team text box in the list header each reapply all three filters to the draws adapter, reading
 * the shared filter fields. Callbacks and listeners reach into this fragment's package-private
 * lists and adapters directly, so those lists must stay the same objects the adapters were built
 * on.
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

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.adapter.GamesDrawsAdapter;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.sync.EventApi;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.message.BasicNameValuePair;

public class DrawsFragment extends GamesMenuFragment {

	HostCallback host;
	ListView listView;
	View noGamesView;
	EditText teamInput;
	
	Activity activity = null;
	ArrayList draws;
	GamesDrawsAdapter drawsAdapter;
	
	private Spinner eventSpinner;
	private Spinner divisionSpinner;
	private Spinner roundSpinner;
	
	/**
	 * Spinner choices; after a draw loads, index 0 of divisionNames and roundNames holds allLabel.
	 */
	ArrayList divisionNames = new ArrayList();
	ArrayList roundNames = new ArrayList();
	/**
	 * eventNames and eventIds are parallel: the same index gives an event's title and its id, so a
	 * spinner position maps straight to an id.
	 */
	ArrayList eventNames = new ArrayList();
	ArrayList eventIds = new ArrayList();
	
	/**
	 * An empty filter means no restriction on that field.
	 */
	String divisionFilter = "";
	String roundFilter = "";
	String teamFilter = "";
	
	ArrayAdapter divisionAdapter;
	ArrayAdapter roundAdapter;
	ArrayAdapter eventAdapter;
	
	String allLabel = "--- All ---";
	int eventId = 0;
	/**
	 * Event to preselect once the events arrive; 0 means none was passed in the arguments.
	 */
	int initialEventId = 0;
	
	@Override
	    public void onActivityCreated(Bundle savedInstanceState) {
	        super.onActivityCreated(savedInstanceState);
	        
	        Bundle b = getArguments();
	        
	        if(b != null){
	    		if(b.containsKey("eventId")){
	    			initialEventId = b.getInt("eventId");
	    		}
	    	}
	        
	        setHeaderText("Draws");
	        
	        activity = getActivity();
	        host = (HostCallback) activity;
			
	        // rootView was inflated in onCreateView, which runs before this method.
	        listView = (ListView) rootView.findViewById(R.id.listMain);
	        LayoutInflater inflater = getLayoutInflater(savedInstanceState);
	        View header = inflater.inflate(R.layout.activity_games_draws_header, null, false);
	        // The header is added before setAdapter, which older Android versions require for
	        // header views.
	        listView.addHeaderView(header);
	        eventSpinner = (Spinner) header.findViewById(R.id.filterEvents);
	        divisionSpinner = (Spinner) header.findViewById(R.id.filterDivisions);
	        roundSpinner = (Spinner) header.findViewById(R.id.filterRounds);
	        teamInput = (EditText) header.findViewById(R.id.filterTeam);
	        noGamesView = header.findViewById(R.id.noGames);
	        
	        draws = new ArrayList();
	        drawsAdapter = new GamesDrawsAdapter(getActivity(), draws);
	        listView.setAdapter(drawsAdapter);
	        drawsAdapter.notifyDataSetChanged();
	        
	        divisionAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, divisionNames);
	        divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        divisionSpinner.setAdapter(divisionAdapter);
	        
	        roundAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, roundNames);
	        roundAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        roundSpinner.setAdapter(roundAdapter);
	        
	        eventAdapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, eventNames);
	        eventAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        eventSpinner.setAdapter(eventAdapter);
	        
	        // Listeners are attached only after every adapter exists, since they dereference
	        // drawsAdapter and the name lists.
	        eventSpinner.setOnItemSelectedListener(new EventFilterListener(this));
	        divisionSpinner.setOnItemSelectedListener(new DivisionFilterListener(this));
	        roundSpinner.setOnItemSelectedListener(new RoundFilterListener(this));
	        teamInput.addTextChangedListener(new TeamInputWatcher(this));
	        
	        // Runs last so the event adapter is ready for EventsRefreshRunnable to notify.
	        loadEvents();
	    }

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
	        super.onCreateView(inflater, container, savedInstanceState);
	        
	        rootView = inflater.inflate(R.layout.activity_games_draws, container, false);
	        return rootView;
	    }

	    private void loadEvents() {
	    	showProgress();
	    	
	    	ArrayList parameters = new ArrayList();
			parameters.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));
			
			EventApi.getEventsList(PlayerSession.getInstance().favoriteEventIds, new EventsLoadCallback(this));
	    }
	    
	    /**
	     * teamFilter is kept, so text typed in the team box survives a new draw load.
	     */
	    void resetFilters() {
	    	divisionFilter = "";
	    	roundFilter = "";
	    }
	    
	    /**
	     * Fetches the draw for the current eventId.
	     */
	    public void loadDraw() {
	    	// eventId must already be set; EventFilterListener assigns it before calling here.
	    	showProgress();
	    	EventApi.getDraw(eventId, new DrawsLoadCallback(this));
	    }
	    
	    /**
	     * Moves the event spinner to the position of the given id. Example: eventIds [4, 9, 12]
	     * with id 9 stops the scan at counter 1, selecting the second event.
	     */
	    void selectEvent(int id) {
	    	int counter = 0;
	    	
	    	for(Iterator iterator = eventIds.iterator(); iterator.hasNext();){
	    		int tempId = ((Integer) iterator.next()).intValue();
	    		
	    		if(tempId == id){
	    			break;
	    		}
	    		
	    		counter++;
	    	}
	    	
	    	eventSpinner.setSelection(counter);
	    }
}
