/*
 * Lists the player's rewards under a total of points. loadRewards takes the total from the visit
 * count and the rewards from the local store, sorts them with RewardComparator, and shows them
 * through a new RewardsAdapter. The list is loaded once the views exist, again on each resume, and
 * again whenever the BROADCAST_UPDATE_POINTS receiver fires. Row taps are handled by
 * RewardItemClickListener, which reads adapter and host from this fragment.
 */
package au.com.talrilio.fifty10.games;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.adapter.RewardsAdapter;
import au.com.talrilio.fifty10.db.RewardStore;
import au.com.talrilio.fifty10.db.VisitStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RewardListFragment extends BaseFragment
{
	/**
	 * Replaced by each load, so RewardItemClickListener always reads the adapter that holds the
	 * current sorted list.
	 */
	RewardsAdapter adapter;

	private int totalPoints = 0;
	private ArrayList rewards = new ArrayList();

	private TextView pointsTotalText;
	private ListView listView;

	private Activity activity = null;
	HostCallback host = null;
	private View rootView = null;

	//------------------------------------------------------------------------------------------------------------
	// Sort order of the rewards list.
	private Comparator comparator = new RewardComparator(this);
	//------------------------------------------------------------------------------------------------------------
	private BroadcastReceiver updateReceiver = new RewardsUpdateReceiver(this);

	//------------------------------------------------------------------------------------------------------------
	// Reload the points total and the rewards list.
	final void loadRewards()
	{
		// The points total is the number of visits in the store, so each visit counts as one
		// point.
		totalPoints = VisitStore.totalVisits();
		rewards = RewardStore.listRewards(0);
		// Sorts the loaded list in place. Active deals come first, and the rest of the order
		// follows RewardComparator.
		Collections.sort(rewards, comparator);
		pointsTotalText.setText("Total points: " + totalPoints);

		// A new adapter is built around the new list on each load instead of changing the old one.
		adapter = new RewardsAdapter(activity, rewards);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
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

		// Find semantic views.
		listView = (ListView)rootView.findViewById(R.id.listPoints);
		// Both views must be found before loadRewards uses them.
		pointsTotalText = (TextView)rootView.findViewById(R.id.textPointsTotal);

		// Load data.
		loadRewards();

		// Register receiver.
		addReceiver(updateReceiver, true, "BROADCAST_UPDATE_POINTS", Intent.CATEGORY_DEFAULT);	

		// Enable item events.
		listView.setOnItemClickListener(new RewardItemClickListener(this));
	}

	//------------------------------------------------------------------------------------------------------------
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		// rootView is kept because onActivityCreated finds the list and total views in it.
		rootView = inflater.inflate(R.layout.activity_rewards, container, false);
		return rootView;
	}

	//------------------------------------------------------------------------------------------------------------
	@Override
	public void onResume()
	{
		super.onResume();

		// Reloads so that points gained while the fragment was hidden show up. When the fragment
		// first appears, this runs right after the load in onActivityCreated, so the list loads
		// twice.
		loadRewards();
	}
}
