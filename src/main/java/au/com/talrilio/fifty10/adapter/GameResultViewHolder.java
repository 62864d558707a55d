/*
 * Caches the eight views of a game result row, found by id once at inflation and kept in the row's
 * tag by GameResultsAdapter.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

class GameResultViewHolder {
    /**
     * The two score views take win or loss colours on each bind; on a draw they copy the team
     * views' colours.
     */
    TextView score1View;
    TextView score2View;
    TextView team1View;
    TextView team2View;
    TextView divisionView;
    TextView roundView;
    TextView timeslotView;
    TextView refereeView;

    public GameResultViewHolder(View view) {

        score1View = (TextView) view.findViewById(R.id.score1);
        score2View = (TextView) view.findViewById(R.id.score2);
        team1View = (TextView) view.findViewById(R.id.team1);
        team2View = (TextView) view.findViewById(R.id.team2);
        divisionView = (TextView) view.findViewById(R.id.division);
        roundView = (TextView) view.findViewById(R.id.round);
        timeslotView = (TextView) view.findViewById(R.id.timeslot);
        refereeView = (TextView) view.findViewById(R.id.referee);
    }
}
