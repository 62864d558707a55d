/*
 * Base class for the games screens that carry a menu list and a menu button. Once the activity
 * exists it finds those views and the header text in rootView and fills the list with five fixed
 * key and label pairs. It then wires list clicks and the menu button to listeners that hold this
 * fragment. setHeaderText and showLoadError are for subclasses.
 */
package au.com.talrilio.fifty10.games;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.com.talrilio.fifty10.HostCallback;
import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.adapter.MenuGamesAdapter;
import au.com.talrilio.fifty10.adapter.StringPair;

import java.util.ArrayList;

public abstract class GamesMenuFragment extends BaseFragment {

	protected View rootView = null;
	HostCallback hostCallback;

	ListView menuList;
	private MenuGamesAdapter menuAdapter;
	private View menuButton;
	private TextView headerText;

	/**
	 * Works only after onActivityCreated has found headerText; before that the field is null.
	 */
	protected void setHeaderText(String headerText) {
		this.headerText.setText(headerText);
	}

	protected void showLoadError() {
		// Goes through runOnUiThread, so callers on a network callback thread can use it.
		host.runOnUiThread(new ErrorDialogRunnable(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity must implement HostCallback, or this cast throws.
		hostCallback = (HostCallback) getActivity();

		// rootView starts null, so it must hold the inflated layout before this runs.
		menuList = (ListView) rootView.findViewById(R.id.listGamesMenu);
		menuButton = rootView.findViewById(R.id.btnGamesMenu);
		headerText = (TextView) rootView.findViewById(R.id.textHeader);

		ArrayList entries = new ArrayList();
		entries.add(new StringPair("dashboard", "Dashboard"));
		entries.add(new StringPair("draws", "Draws"));
		entries.add(new StringPair("ladders", "Ladders"));
		entries.add(new StringPair("individuals", "Individual Stats"));
		entries.add(new StringPair("results", "Game Results"));

		menuAdapter = new MenuGamesAdapter(getActivity(), entries);
		menuList.setAdapter(menuAdapter);
		menuAdapter.notifyDataSetChanged();


		// The listener gets the same entries list instance as the adapter.
		menuList.setOnItemClickListener(new MenuClickListener(this, entries));

		menuButton.setOnClickListener(new PanelToggleClick(this));

	}


}
