/*
 * Finds a menu row's icon, title and subtitle by view ids given by MenuItemAdapter, so any row
 * layout containing those three views works.
 */
package au.com.talrilio.fifty10.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MenuItemHolder {
    ImageView iconView;
    TextView titleView;
    TextView subtitleView;


    public MenuItemHolder(View view, int iconId, int titleId, int subtitleId) {

        iconView = (ImageView) view.findViewById(iconId);
        titleView = (TextView) view.findViewById(titleId);
        subtitleView = (TextView) view.findViewById(subtitleId);
    }
}
