/*
 * Keeps the views of one ladder row after a single lookup by id. These are the team and division
 * views, a details area with its icon, and the played, won, lost, forfeit, drawn, bye, points,
 * for, against and difference figures.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

class LadderViewHolder {
    View       tableDetailsView;    
    ImageView  detailsIcon;

    TextView   teamView;
    TextView   divisionView;

    TextView   playedView;
    TextView   winsView;
    TextView   lossView;
    TextView   forfeitView;
    TextView   drawsView;
    TextView   byesView;
    TextView   pointsView;
    TextView   forPointsView;
    TextView   againstPointsView;
    TextView   diffPointsView;

    public LadderViewHolder(View base) {
        super();
        
        // Taken as a plain View with no cast, so the layout may use any view type for the details
        // area.
        tableDetailsView = base.findViewById(R.id.tableDetails);
        detailsIcon = (ImageView) base.findViewById(R.id.imageShowDetails);
        
        teamView = (TextView) base.findViewById(R.id.team);
        // LaddersAdapter fills this view with the points total followed by " points", not with the
        // division.
        divisionView = (TextView) base.findViewById(R.id.division);
        
        playedView = (TextView) base.findViewById(R.id.played);
        winsView = (TextView) base.findViewById(R.id.wins);
        lossView = (TextView) base.findViewById(R.id.loss);
        forfeitView = (TextView) base.findViewById(R.id.forfeit);
        drawsView = (TextView) base.findViewById(R.id.draws);
        byesView = (TextView) base.findViewById(R.id.byes);
        pointsView = (TextView) base.findViewById(R.id.points);
        forPointsView = (TextView) base.findViewById(R.id.forPoints);
        againstPointsView = (TextView) base.findViewById(R.id.againstPoints);
        diffPointsView = (TextView) base.findViewById(R.id.diffPoints);
    }
}
