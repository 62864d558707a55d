/*
 * Lists the stored fee rewards with their total and a withdraw button that looks enabled only when
 * the total reaches 25.0. refreshFees reloads from FeeStore and rebuilds the adapter, the total
 * and the button state. It runs on activity creation, on every resume, and whenever
 * FeesUpdateReceiver gets the points update broadcast registered through addReceiver.
 * WithdrawClickListener reads the same totalFees when deciding whether to go to withdrawal.
 */
package au.com.talrilio.fifty10.games;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.adapter.FeesListAdapter;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.db.FeeStore;
import au.com.talrilio.fifty10.model.Reward;
import au.com.talrilio.fifty10.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

public class FeesFragment extends BaseFragment {

	TextView totalView;
	FeesListAdapter feesAdapter;
	ListView feesList;
	Activity activity = null;
	View rootView = null;
	HostCallback host;
	ImageView withdrawButton;
	String withdrawLabel, withdrawDisabledLabel;
	/**
	 * Sum of the loaded rewards' amounts; refreshFees recomputes it from zero, and
	 * WithdrawClickListener reads it.
	 */
	double totalFees = 0.0;
	
	List fees = new ArrayList();

	/**
	 * Example: amounts 10.0 and 15.0 sum to 25.0, which gives the enabled image at full opacity,
	 * while 24.99 gives the disabled image at half opacity. View.setAlpha(float) exists only from
	 * Honeycomb on, hence the version checks and the lint suppression.
	 */
	@SuppressLint("NewApi")
	public void refreshFees() {
		totalFees = 0;
		fees = FeeStore.listFees(0);
		ArrayList rewards = new ArrayList();
		for(Reward r : (List<Reward>)fees) {
			rewards.add(r);
			totalFees += r.amount;
		}
		feesAdapter = new FeesListAdapter(activity, rewards);
	
		feesList.setAdapter(feesAdapter);
		feesAdapter.notifyDataSetChanged();
		
		totalView.setText("Total: " + PriceFormatter.format2(totalFees));
		if(totalFees >= 25.0) {
			withdrawButton.setImageResource(R.drawable.btn_withdraw);
			if(MainApplication.sdkVersion >= Build.VERSION_CODES.HONEYCOMB)
				withdrawButton.setAlpha(1f);
		} else {
			withdrawButton.setImageResource(R.drawable.btn_withdraw_disabled);
			if(MainApplication.sdkVersion >= Build.VERSION_CODES.HONEYCOMB)
				withdrawButton.setAlpha(0.5f);
		}
		
		// A new listener is set on each refresh. It checks the total again at click time, so the
		// disabled look alone does not block clicks.
		withdrawButton.setOnClickListener(new WithdrawClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		host = (HostCallback)activity;

		feesList = (ListView)rootView.findViewById(R.id.listFees);
		totalView = (TextView)rootView.findViewById(R.id.textFeesTotal);
		
		getLayoutInflater(savedInstanceState);
		withdrawButton = (ImageView)rootView.findViewById(R.id.btnWithdraw);
		
		// Depends on feesList, totalView and withdrawButton being found above, because refreshFees
		// uses all three.
		refreshFees();
		
		// Registered now, and registered again by BaseFragment on each start and resume.
		addReceiver(feesReceiver, true, "BROADCAST_UPDATE_POINTS", Intent.CATEGORY_DEFAULT);
		withdrawLabel = getResources().getString(R.string.btn_withdraw);
		withdrawDisabledLabel = getResources().getString(R.string.btn_withdraw_disabled);
		
	}
	
	private BroadcastReceiver feesReceiver = new FeesUpdateReceiver(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.activity_fees, container, false);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs after the base onResume has attached the receivers. On first display this is a
		// second refresh, following the one in onActivityCreated.
		refreshFees();
	}
	
}
