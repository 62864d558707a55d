/*
 * Finds a follow row's title, drill-down button, follow button and stop label by id once, so the
 * adapter can show, hide and rebind them on recycled rows.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

/**
 * Games follow teams/individuals view holder.
 */
class GamesFollowViewHolder {
    TextView titleView;
    Button drillDownButton;
    Button followButton;
    TextView stopView;

    public GamesFollowViewHolder(View base) {
        super();
        titleView = (TextView) base.findViewById(R.id.title);
        drillDownButton = (Button) base.findViewById(R.id.drillDown);
        followButton = (Button) base.findViewById(R.id.follow);
        stopView = (TextView) base.findViewById(R.id.stop);
    }
}
