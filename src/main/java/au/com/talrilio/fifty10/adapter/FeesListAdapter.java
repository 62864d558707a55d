/*
 * Shows fee records as list rows with two lines of text. The title is the fee's action followed by
 * its formatted amount, with the card's name on a line above when the card lookup finds one. The
 * detail line is the creation time. getView inflates a row only when no recycled row is passed in,
 * keeps its views in a FeesViewHolder stored as the row's tag, and rebinds the text for the
 * position on every call.
 */
package au.com.talrilio.fifty10.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.model.Reward;
import au.com.talrilio.fifty10.model.StampCard;
import au.com.talrilio.fifty10.util.PriceFormatter;

import java.util.ArrayList;

/**
 * This is the adapter for the fees in my fifty10 fees UI.
 *
 */
public class FeesListAdapter extends ArrayAdapter {
    /**
     * The layout is inflated for each new row and is also handed to the ArrayAdapter constructor.
     */
    static int layoutId = R.layout.adapter_fees_list;
    ArrayList items = null;
    Activity activity = null;

    public FeesListAdapter(Activity activity, ArrayList items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.items = items;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        FeesViewHolder holder = null;

        if(row == null)        {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);

            holder = new FeesViewHolder(row);
            // The typeface is set only when the row is created, because recycled rows keep it.
            FontsApplication.applyTypeface(holder.titleView, FontsApplication.righteousTypeface);

            row.setTag(holder);
        }
        else {
            holder = (FeesViewHolder)row.getTag();
        }

        // Every element of items must be a Reward, or this cast throws.
        Reward fee = (Reward)items.get(position);

        // The card for this entry's type, if there is one.
        StampCard card = CardStore.getCard(fee.cardId);

        // The amount is appended right after the action, with no separator added here.
        String title = fee.action + PriceFormatter.format2(fee.amount);
        // When the lookup returns null, the title is just the action and amount.
        if (card != null)
            title = card.name + "\n" + title;

        holder.titleView.setText(title);

        holder.detailsView.setText(fee.created.format("%b %e %Y %k:%M"));

        return row;
    }
}
