/*
 * Caches a points row's icon, title and details views, found by id once when PointsAdapter
 * inflates the row.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

class PointsViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView detailsView;

    public PointsViewHolder(View view) {

        iconView = (ImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        detailsView = (TextView) view.findViewById(R.id.details);
    }
}
