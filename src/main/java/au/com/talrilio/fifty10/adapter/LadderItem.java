/*
 * Holds one team's ladder figures and whether that row's detail table is expanded. toggleDetails
 * flips the flag, and showDetails copies it onto the given holder's table and icon. The state
 * therefore stays with the item while holders are reused for other rows.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;

import au.com.talrilio.fifty10.R;

/**
 * One team's ladder row. The detail table starts collapsed.
 */
public class LadderItem {
    String team;
    String division;
    int played;
    int wins;
    int loss;
    int forfeit;
    int draws;
    int byes;
    int points;
    int forPoints;
    int againstPoints;
    /**
     * Stored as given; nothing here derives it from forPoints and againstPoints, so the three can
     * disagree if the source does.
     */
    int diffPoints;
    private boolean detailsShown = false;

    public LadderItem(String team, String division, int played, int wins, int loss, int forfeit, int draws, int byes,
                      int points, int forPoints, int againstPoints, int diffPoints) {
        this.team = team;
        this.division = division;
        this.played = played;
        this.wins = wins;
        this.loss = loss;
        this.forfeit = forfeit;
        this.draws = draws;
        this.byes = byes;
        this.points = points;
        this.forPoints = forPoints;
        this.againstPoints = againstPoints;
        this.diffPoints = diffPoints;
    }

    void toggleDetails() {
        detailsShown = !detailsShown;
    }

    /**
     * The icon shows what the next tap will do.
     */
    void showDetails(LadderViewHolder holder) {
        // GONE collapses the table fully; with the flag off, the row shows the show-details icon.
        holder.tableDetailsView.setVisibility(detailsShown ? View.VISIBLE : View.GONE);
        holder.detailsIcon.setImageResource(detailsShown ? R.drawable.ic_ladder_hide_details : R.drawable.ic_ladder_show_details);
    }
}
