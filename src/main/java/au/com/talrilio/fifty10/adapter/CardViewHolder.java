/*
 * Caches a card row's views, found by id once when CardsAdapter inflates the row and then kept in
 * the row's tag for reuse.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

import com.android.volley.toolbox.NetworkImageView;

class CardViewHolder {
    NetworkImageView iconView;
    TextView titleView;
    TextView detailsView;
    /**
     * stampsView and giftsView are written by CardStatsTask, the others by CardsAdapter.getView.
     */
    TextView stampsView;
    TextView giftsView;
    TextView otherInfoView;

    public CardViewHolder(View view) {

        iconView = (NetworkImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        detailsView = (TextView) view.findViewById(R.id.details);
        stampsView = (TextView) view.findViewById(R.id.stamps);
        giftsView = (TextView) view.findViewById(R.id.gifts);
        otherInfoView = (TextView) view.findViewById(R.id.otherInfo);
    }
}
