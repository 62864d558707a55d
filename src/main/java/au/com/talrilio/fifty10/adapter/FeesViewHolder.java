/*
 * Looks up a fee row's icon, title and details views once, so the adapter can reuse them through
 * the row's tag instead of searching the row on every bind.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

/**
 * Fees View Holder.
 *
 */
class FeesViewHolder {
    ImageView iconView;
    TextView titleView;
    TextView detailsView;

    public FeesViewHolder(View base) {
        super();

        iconView = (ImageView) base.findViewById(R.id.icon);
        this.titleView = (TextView) base.findViewById(R.id.title);
        this.detailsView = (TextView) base.findViewById(R.id.details);
    }
}
