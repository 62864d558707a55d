/*
 * Caches the seven views of a reward row, found by id once when RewardsAdapter inflates the row
 * and then kept in its tag.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

import com.android.volley.toolbox.NetworkImageView;

class RewardViewHolder {
    NetworkImageView iconView;
    TextView titleView;
    TextView detailsView;
    TextView triggerView;
    TextView timeView;
    /**
     * checkImage marks a reached target and cupImage a won reward; RewardsAdapter hides checkImage
     * whenever cupImage shows.
     */
    ImageView checkImage;
    ImageView cupImage;

    public RewardViewHolder(View view) {

        iconView = (NetworkImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        detailsView = (TextView) view.findViewById(R.id.details);
        triggerView = (TextView) view.findViewById(R.id.trigger);
        timeView = (TextView) view.findViewById(R.id.time);
        checkImage = (ImageView) view.findViewById(R.id.imgCheck);
        cupImage = (ImageView) view.findViewById(R.id.imgCup);
    }
}
