/*
 * Handles a tap on a ladder row. It toggles that team's details state and then redraws the details
 * into the row's holder, so the redraw shows the new state.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class LadderClickListener implements OnClickListener {
    final LaddersAdapter adapter;
    final LadderViewHolder holder;
    final LadderItem item;

    LadderClickListener(LaddersAdapter adapter, LadderItem item, LadderViewHolder holder) {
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
