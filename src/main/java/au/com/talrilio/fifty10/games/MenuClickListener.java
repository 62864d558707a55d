/*
 * Turns a tap on a games menu row into a navigation request. The tapped position indexes the list
 * given to the constructor, and the row's first string chooses the action code sent to the host
 * with no data and flag 1.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

import au.com.talrilio.fifty10.adapter.StringPair;

import java.util.ArrayList;

/**
 * Maps a menu item's first string to an action code passed to hostCallback.startAction. Unknown
 * keys do nothing.
 */
class MenuClickListener implements AdapterView.OnItemClickListener
{
	final GamesMenuFragment menuFragment;
	final ArrayList items;
	
	MenuClickListener(GamesMenuFragment menuFragment, ArrayList items) {
		this.menuFragment = menuFragment;
		this.items = items;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The position is used directly as an index, so items must line up with the rows the
		// AdapterView shows; an element that is not a StringPair throws ClassCastException.
		StringPair item = (StringPair)items.get(position);
	
		// Matching is exact and case-sensitive, and a null first string throws
		// NullPointerException here.
		if (item.first.equals("dashboard"))
			this.menuFragment.hostCallback.startAction(501, null, 1);
		
		else if (item.first.equals("draws"))
			this.menuFragment.hostCallback.startAction(503, null, 1);
		
		else if (item.first.equals("ladders"))
			this.menuFragment.hostCallback.startAction(502, null, 1);
		
		else if (item.first.equals("individuals"))
			this.menuFragment.hostCallback.startAction(504, null, 1);
		
		else if (item.first.equals("results"))
			this.menuFragment.hostCallback.startAction(505, null, 1);
	}
}
