/*
 * Shows shops that can be narrowed by name and activity, marking up to two as hot. allShops holds
 * a copy of the constructor's list and never changes afterwards; visibleShops holds what filter
 * keeps, and getCount, getItem, getShop and getView all index it, so positions refer to the
 * filtered list. Hot ids come from ranking allShops with ShopRankComparator, so filtering never
 * changes which shops are hot.
 */
package au.com.talrilio.fifty10.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.model.Shop;
import au.com.talrilio.fifty10.sync.cache.VolleyManager;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ShopsAdapter extends ArrayAdapter {

    static int layoutId = R.layout.adapter_shops_list;
    private Activity activity;
    private ImageLoader imageLoader = null;
    private ArrayList allShops = new ArrayList();
    private ArrayList visibleShops = new ArrayList();
    /**
     * Holds the ids of at most two shops; checked with contains, so id equality decides the hot
     * marker.
     */
    private ArrayList hotIds = new ArrayList();

    public ShopsAdapter(Activity activity, ArrayList shops) {
        super(activity, layoutId, shops);
        this.activity = activity;
        allShops.addAll(shops);
        visibleShops.addAll(allShops);
        imageLoader = VolleyManager.getInstance(activity).getImageLoader();
        updateHot();
    }

    // Marks the two top-ranked shops as "hot"
    private void updateHot() {
        hotIds.clear();
        ArrayList sorted = new ArrayList();
        sorted.addAll(allShops);
        Collections.sort(sorted, new ShopRankComparator(this));

        // With fewer than two shops every shop is hot; with none the list stays empty.
        for (int i = 0; i < 2 && i < sorted.size(); i++) {
            hotIds.add(((Shop) sorted.get(i)).id);
        }
    }

    public Shop getShop(int position) {
        return (Shop) visibleShops.get(position);
    }

    /**
     * Inside this method activity is the String parameter, which hides the Activity field. Both
     * arguments must be non-null; an empty string means no condition.
     */
    public void filter(String location, String activity) {
        visibleShops.clear();
        if (location.length() == 0 && activity.length() == 0) {
            visibleShops.addAll(allShops);
        } else {
            for (Iterator i = allShops.iterator(); i.hasNext(); ) {
                Shop item = (Shop) i.next();
                // The name is lowercased in MainApplication.locale but location is not, so it must
                // already be lowercase; example: "cafe" keeps a shop named "Blue Cafe", while
                // "Cafe" matches nothing.
                if (!item.name.toLowerCase(MainApplication.locale).contains(location) && location.length() != 0) {
                    continue;
                }
                // Activity must equal the shop's activity apart from case, not merely contain it.
                if (!item.activity.equalsIgnoreCase(activity) && activity.length() != 0) {
                    continue;
                }
                visibleShops.add(item);
            }
        }
        updateHot();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleShops.size();
    }

    @Override
    public Object getItem(int position) {
        // Returning from visibleShops keeps getItem in step with getCount, which the superclass
        // list would not be after filtering.
        return getShop(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShopViewHolder holder;

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(layoutId, parent, false);
            holder = new ShopViewHolder(convertView);
            FontsApplication.applyTypeface(holder.titleView, FontsApplication.righteousTypeface);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }

        Shop shop = (Shop) visibleShops.get(position);
        holder.titleView.setText(shop.name);
        holder.detailsView.setText(shop.address);
        if (hotIds.contains(shop.id)) {
            holder.hotImage.setVisibility(View.VISIBLE);
        } else {
            holder.hotImage.setVisibility(View.GONE);
        }
        holder.activityView.setText(shop.activity);
        if (shop.activityNote.length() > 0) {
            holder.activityView.append("\n" + shop.activityNote);
        }

        // A negative distance shows as "Unknown"; otherwise the double is printed as is, e.g. 1.5
        // gives "1.5 km".
        if (shop.distance < 0.0) {
            holder.distanceView.setText("Unknown");
        } else {
            holder.distanceView.setText(shop.distance + " km");
        }
        holder.thumbnailView.setDefaultImageResId(R.drawable.logo_missing);
        holder.thumbnailView.setImageUrl(shop.getImageUrl(), imageLoader);

        return convertView;
    }

}
