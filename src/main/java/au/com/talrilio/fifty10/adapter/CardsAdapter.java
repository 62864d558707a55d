/*
 * Binds CardEntry elements to recycled rows: a new row is inflated once, given a CardViewHolder
 * stored in its tag and a title typeface, and later binds reuse that holder. Each bind resets the
 * text, visibility and image it controls, so nothing from the card a recycled row last showed
 * stays visible, then hands the holder to CardStatsTask for the counts.
 */
package au.com.talrilio.fifty10.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.model.StampCard;
import au.com.talrilio.fifty10.sync.cache.VolleyManager;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

/**
 * Lists stamp cards with name, title, a blocked notice for blocked cards and stamp and gift
 * counts.
 */
public class CardsAdapter extends ArrayAdapter {

    static int layoutId = R.layout.adapter_cards_list;
    Activity activity;
    /**
     * The same list given to the superclass; every element must be a CardEntry, since getView
     * casts to it.
     */
    ArrayList cards = null;

    private ImageLoader imageLoader;

    public CardsAdapter(Activity activity, ArrayList cards) {
        super(activity, layoutId, cards);
        this.activity = activity;
        this.cards = cards;
        // The image loader is fetched once here and reused for every row's icon.
        imageLoader = VolleyManager.getInstance(activity).getImageLoader();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CardViewHolder holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layoutId, parent, false);
            holder = new CardViewHolder(convertView);
            // The typeface is applied only at inflation, since a recycled row keeps it.
            FontsApplication.applyTypeface(holder.titleView, FontsApplication.righteousTypeface);
            convertView.setTag(holder);
        } else {
            holder = (CardViewHolder) convertView.getTag();
        }

        StampCard card = ((CardEntry) cards.get(position)).card;
        holder.titleView.setText(card.name);
        // An empty title clears the details a recycled row may still show.
        if (card.title.length() > 0) {
            holder.detailsView.setText(card.title);
        } else {
            holder.detailsView.setText("");
        }

        // The blocked notice is shown only for blocked cards.
        if (card.blocked) {
            holder.otherInfoView.setText("Card has been temporarily blocked due to exceeding limit of scans per this card/day.");
            holder.otherInfoView.setVisibility(View.VISIBLE);
        } else {
            holder.otherInfoView.setVisibility(View.GONE);
        }

        // The missing-logo drawable is set as default so a row shows it until its card image
        // loads.
        holder.iconView.setDefaultImageResId(R.drawable.logo_missing);
        holder.iconView.setImageUrl(card.getImageUrl(), imageLoader);

        (new CardStatsTask(this, card, holder)).doInBackground();

        return convertView;
    }


}
