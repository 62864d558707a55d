/*
 * Holds one player's stat counts and whether that row's detail table is expanded. toggleDetails
 * only flips the flag, and showDetails applies it to a view holder. A tap therefore shows on
 * screen only after showDetails runs with the row's holder. Because the flag lives on the item and
 * not the holder, a reused holder takes the right state from whichever item it is shown for.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;

import au.com.talrilio.fifty10.R;

/**
 * One player's stats row. The detail table starts collapsed.
 */
public class IndividualItem {
    String name;
    int played;
    int tries;
    int mvp;
    int wins;
    int lost;
    int draws;
    int injuries;
    int sinbins;
    int sendOffs;
    private boolean detailsShown = false;

    public IndividualItem(String name, int played, int tries, int mvp, int wins, int lost, int draws,
                          int injuries, int sinbins, int sendOffs) {
        this.name = name;
        this.played = played;
        this.tries = tries;
        this.mvp = mvp;
        this.wins = wins;
        this.lost = lost;
        this.draws = draws;
        this.injuries = injuries;
        this.sinbins = sinbins;
        this.sendOffs = sendOffs;
    }

    void toggleDetails() {
        detailsShown = !detailsShown;
    }

    /**
     * The icon shows what the next tap will do.
     */
    void showDetails(IndividualViewHolder holder) {
        // GONE, not INVISIBLE, so a collapsed table takes no space in the row.
        holder.tableDetailsView.setVisibility(detailsShown ? View.VISIBLE : View.GONE);
        holder.detailsIcon.setImageResource(detailsShown ? R.drawable.ic_ladder_hide_details : R.drawable.ic_ladder_show_details);
    }
}
