/*
 * Loads every stamp card, sorts them so the card with the most stamps comes first, and fills the
 * fragment's card adapter. When there are no cards it shows the tutorial view in place of the list
 * and its header. It writes cardItems and adapterItems on the fragment directly and returns null.
 */
package au.com.talrilio.fifty10.games;

import android.os.AsyncTask;
import android.view.View;

import au.com.talrilio.fifty10.adapter.CardEntry;
import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.model.StampCard;

import java.util.Collections;
import java.util.List;

class CardListTask extends AsyncTask {

	final CardsFragment fragment;

	CardListTask(CardsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		fragment.cardItems = CardStore.listCards(0);
		// ItemCountComparator sorts in descending order of stamp count.
		Collections.sort(fragment.cardItems, new ItemCountComparator(this));
		
		if (fragment.cardItems.size() == 0) {
			fragment.cardsList.setVisibility(View.GONE);
			fragment.headerView.setVisibility(View.GONE);
			fragment.tutorialView.setVisibility(View.VISIBLE);
		} else {
			fragment.cardsList.setVisibility(View.VISIBLE);
			fragment.headerView.setVisibility(View.VISIBLE);
			fragment.tutorialView.setVisibility(View.GONE);
			// Cleared before refilling, so running the task again does not duplicate entries.
			fragment.adapterItems.clear();
			for(StampCard c : (List<StampCard>) fragment.cardItems) {
				if(c.title.length() < 1) { }
				fragment.adapterItems.add(new CardEntry(c));
			}
			fragment.cardsAdapter.notifyDataSetChanged();
		}

		return null;
	}
	
}
