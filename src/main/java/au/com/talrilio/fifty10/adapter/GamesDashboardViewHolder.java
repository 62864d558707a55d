/*
 * Holds a dashboard row's event, division, team and player text views and its stop button. They
 * are found once by id when the row is inflated, so later binds skip the lookups.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

/**
 * Games dashboard view holder.
 */
class GamesDashboardViewHolder {
    TextView eventView;
    TextView divisionView;
    TextView teamView;
    TextView playerView;
    Button   stopButton;
    
    public GamesDashboardViewHolder(View base) {
        super();
        eventView = (TextView) base.findViewById(R.id.event);
        divisionView = (TextView) base.findViewById(R.id.division);
        teamView = (TextView) base.findViewById(R.id.team);
        playerView = (TextView) base.findViewById(R.id.player);
        stopButton = (Button) base.findViewById(R.id.stop);    
    }
}
