/*
 * Handles a tap on an individual standings row. It flips the item's details state and then has the
 * item redraw into the row's holder, in that order so the redraw sees the new state.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class IndividualClickListener implements OnClickListener {
    final IndividualsListAdapter adapter;
    final IndividualViewHolder holder;
    final IndividualItem item;

    IndividualClickListener(IndividualsListAdapter adapter, IndividualItem item, IndividualViewHolder holder) {
        super();
        
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View vw) {
        item.toggleDetails();
        item.showDetails(holder);
    }
}
