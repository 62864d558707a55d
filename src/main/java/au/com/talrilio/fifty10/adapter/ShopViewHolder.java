/*
 * Caches a shop row's thumbnail, hot marker and text views, found by id once when ShopsAdapter
 * inflates the row.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

import com.android.volley.toolbox.NetworkImageView;

class ShopViewHolder {
    NetworkImageView thumbnailView;
    /**
     * hotImage is visible only for shops whose id ShopsAdapter.updateHot put in its hot list.
     */
    ImageView hotImage;
    TextView titleView;
    TextView detailsView;
    TextView activityView;
    TextView distanceView;

    public ShopViewHolder(View view) {

        thumbnailView = (NetworkImageView) view.findViewById(R.id.thumbnail);
        hotImage = (ImageView) view.findViewById(R.id.hot);
        titleView = (TextView) view.findViewById(R.id.title);
        detailsView = (TextView) view.findViewById(R.id.details);
        activityView = (TextView) view.findViewById(R.id.activity);
        distanceView = (TextView) view.findViewById(R.id.textDistance);
    }
}
