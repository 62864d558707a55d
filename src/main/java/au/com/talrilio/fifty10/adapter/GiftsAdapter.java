/*
 * Binds GiftEntry elements to recycled rows whose holder lives in the row's tag. Each bind looks
 * the gift's card up in CardStore by cardId for the subtitle and icon, and sets the details line
 * and row alpha from deliveredAt; isEnabled applies the same deliveredAt test, so dimmed rows are
 * the ones that cannot be selected.
 */
package au.com.talrilio.fifty10.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.db.CardStore;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.model.StampCard;
import au.com.talrilio.fifty10.sync.cache.VolleyManager;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;

/**
 * Lists gifts; a gift with a deliveredAt time is shown dimmed and cannot be selected.
 */
public class GiftsAdapter extends ArrayAdapter {

    static int layoutId = R.layout.adapter_gifts_list;
    Activity activity;
    /**
     * Shared with the superclass; elements must be GiftEntry, as both isEnabled and getView cast
     * to it.
     */
    ArrayList gifts = null;

    private ImageLoader imageLoader;

    public GiftsAdapter(Activity activity, ArrayList gifts) {
        super(activity, layoutId, gifts);
        this.activity = activity;
        this.gifts = gifts;
        imageLoader = VolleyManager.getInstance(activity).getImageLoader();
    }

    @Override
    public boolean isEnabled(int position) {
        // A row can be selected only while it has a gift with no deliveredAt value.
        Gift gift = ((GiftEntry) gifts.get(position)).gift;
        return gift != null && gift.deliveredAt == null;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public View getView(int position, View convertView, ViewGroup parent) {

        GiftViewHolder holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layoutId, parent, false);
            holder = new GiftViewHolder(convertView);
            FontsApplication.applyTypeface(holder.titleView, FontsApplication.righteousTypeface);
            FontsApplication.applyTypeface(holder.subtitleView, FontsApplication.righteousTypeface);
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }

        Gift gift = ((GiftEntry) gifts.get(position)).gift;
        StampCard card = null;
        if (gift != null) {
            // The card lookup runs on every bind; a null result clears the subtitle and icon
            // below.
            card = CardStore.getCard(gift.cardId);
            holder.titleView.setText(gift.message);
            if (gift.deliveredAt != null) {
                // The time is formatted as month abbreviation, day, year, then 24-hour hour and
                // minute.
                holder.detailsView.setText("Collected (" + gift.deliveredAt.format("%b %e %Y %k:%M") + ")");
                // Disable a native item (Android 3.0 and above)
                if (MainApplication.sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
                    // setAlpha exists only from Honeycomb, hence this runtime check and the
                    // TargetApi annotation on the method; on older versions a collected row is not
                    // dimmed.
                    convertView.setAlpha(0.5f);
                }

            } else {
                holder.detailsView.setText("Available since " + gift.createdAt.format("%b %e %Y %k:%M"));
                // Enable a native item (Android 3.0 and above)
                if (MainApplication.sdkVersion >= Build.VERSION_CODES.HONEYCOMB) {
                    // Resetting alpha is needed because a recycled row may have been dimmed for a
                    // collected gift.
                    convertView.setAlpha(1.0f);
                }
            }
        }
        // Without a card the row drops the previous card's name and image.
        if (card != null) {
            holder.subtitleView.setText(card.name);
            holder.iconView.setDefaultImageResId(R.drawable.logo_missing);
            holder.iconView.setImageUrl(card.getImageUrl(), imageLoader);
        } else {
            holder.subtitleView.setText("");
            // A null URL drops any image request left over from the row's previous gift.
            holder.iconView.setImageUrl(null, imageLoader);
        }

        return convertView;
    }

}
