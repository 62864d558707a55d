/*
 * Caches a gift row's icon, title, subtitle and details views, found by id once when GiftsAdapter
 * inflates the row; the subtitle shows the gift's card name.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

import com.android.volley.toolbox.NetworkImageView;

class GiftViewHolder {
    NetworkImageView iconView;
    TextView titleView;
    TextView subtitleView;
    TextView detailsView;

    public GiftViewHolder(View view) {

        iconView = (NetworkImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        subtitleView = (TextView) view.findViewById(R.id.subtitle);
        detailsView = (TextView) view.findViewById(R.id.details);
    }
}
