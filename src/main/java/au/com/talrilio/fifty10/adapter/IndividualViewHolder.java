/*
 * Caches the views of one individual standings row. These are the name, tries and MVP views, a
 * details area with its icon, and the played, won, drawn, lost, injury, sin-bin and send-off
 * counts.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

/**
 * Individual standings view holder.
 */
class IndividualViewHolder {
    View      tableDetailsView;    
    ImageView detailsIcon;

    TextView  nameView;
    TextView  triesView;
    TextView  mvpView;

    TextView  playedView;
    TextView  winsView;
    TextView  drawsView;
    TextView  lostView;
    TextView  injuriesView;
    TextView  sinbinsView;
    TextView  sendOffsView;

    public IndividualViewHolder(View base) {
        super();
        // Looked up as a plain View with no cast, so the layout may use any view type for this
        // details area.
        tableDetailsView = base.findViewById(R.id.tableDetails);    
        detailsIcon = (ImageView) base.findViewById(R.id.imageShowDetails);

        nameView = (TextView) base.findViewById(R.id.name);
        triesView = (TextView) base.findViewById(R.id.tries);
        mvpView = (TextView) base.findViewById(R.id.mvp);

        playedView = (TextView) base.findViewById(R.id.played);
        winsView = (TextView) base.findViewById(R.id.wins);
        drawsView = (TextView) base.findViewById(R.id.draws);
        lostView = (TextView) base.findViewById(R.id.lost);
        injuriesView = (TextView) base.findViewById(R.id.injuries);
        sinbinsView = (TextView) base.findViewById(R.id.sinbins);
        sendOffsView = (TextView) base.findViewById(R.id.sendOffs);
    }
}
