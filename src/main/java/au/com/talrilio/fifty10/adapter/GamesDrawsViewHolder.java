/*
 * Caches a draw row's two team-name views and its division, round, timeslot and date views. They
 * are looked up by id once when the row is created, and the adapter stores the holder as the row's
 * tag.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

/**
 * Games draws view holder.
 */
class GamesDrawsViewHolder {
    TextView team1View;
    TextView team2View;

    TextView divisionView;
    TextView roundView;
    
    TextView timeslotView;
    TextView dateView;
    
    public GamesDrawsViewHolder(View base) {
        super();
        team1View = (TextView) base.findViewById(R.id.team1);
        team2View = (TextView) base.findViewById(R.id.team2);
        
        divisionView = (TextView) base.findViewById(R.id.division);
        roundView = (TextView) base.findViewById(R.id.round);
        
        timeslotView = (TextView) base.findViewById(R.id.timeslot);
        dateView = (TextView) base.findViewById(R.id.date);
    }
}
