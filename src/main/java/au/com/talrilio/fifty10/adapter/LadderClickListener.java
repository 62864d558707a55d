package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class LadderClickListener implements OnClickListener {
    final LaddersAdapter adapter;
    final LadderViewHolder holder;
    final LadderItem item;

    LadderClickListener(LaddersAdapter a, LadderItem i, LadderViewHolder vh) {
        super();
        adapter = a;
        item = i;
        holder = vh;
    }

    @Override
    public void onClick(View vw) {
        // Toggle first, so showDetails draws the new state into this row.
        item.toggleDetails();
        item.showDetails(holder);
    }
}
