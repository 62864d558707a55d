/*
 * Caches the view with id title from a row so it is looked up only once.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.TextView;

import au.com.talrilio.fifty10.R;

class TitleHolder {
    TextView titleView;

    public TitleHolder(View view) {
        titleView = (TextView) view.findViewById(R.id.title);
    }
}
