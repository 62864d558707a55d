package au.com.talrilio.fifty10.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.model.Offer;
import au.com.talrilio.fifty10.model.StampCard;

import java.util.ArrayList;

/**
 * Lists point entries; each row shows the offer action, its points and its created date.
 */
public class PointsAdapter extends ArrayAdapter {

    static int layoutId = R.layout.adapter_points_list;
    Activity activity;
    ArrayList entries = null;

    public PointsAdapter(Activity activity, ArrayList entries) {
        super(activity, layoutId, entries);
        this.activity = activity;
        this.entries = entries;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PointsViewHolder holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layoutId, parent, false);
            holder = new PointsViewHolder(convertView);
            FontsApplication.applyTypeface(holder.titleView, FontsApplication.righteousTypeface);
            convertView.setTag(holder);
        } else {
            holder = (PointsViewHolder) convertView.getTag();
        }

        Offer entry = ((PointsEntry) entries.get(position)).entry;
        // The card is looked up by cardId; if none is found the row shows only the points line.
        StampCard card = CardStore.getCard(entry.cardId);
        // Example: action "Coffee" with points 5 gives "Coffee : 5 point(s)", and a found card
        // puts its name on a line above.
        String text = "" + entry.action + " : " + entry.points + " point(s)";
        if (card != null) {
            text = card.name + "\n" + text;
        }

        holder.titleView.setText(text);
        holder.detailsView.setText(entry.created.format("%b %e %Y %k:%M"));

        return convertView;
    }


}
