/*
 * Lists followable entries by title and narrows them with a case-insensitive substring filter. The
 * full list stays in items and the visible subset in filteredItems. getCount and getView read only
 * the subset, while filter rebuilds it and notifies the view. An entry with a follow listener gets
 * a follow button wired to it; an entry without one shows a bold stop label instead. The
 * drill-down button is hidden on every row.
 */
package au.com.talrilio.fifty10.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is the adapter for the games follow my fifty10 games UI.
 *
 */
public class GamesFollowAdapter extends ArrayAdapter {
    
    static int layoutId = R.layout.adapter_games_follow_list;
    /**
     * This is the same list object the base adapter got; it is only read here, when filtering.
     */
    private ArrayList items = new ArrayList();
    /**
     * Starts as a copy of all items, and after that only filter changes it.
     */
    private ArrayList filteredItems = new ArrayList();    
    Activity activity = null;

    public GamesFollowAdapter(Activity activity, ArrayList items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.items = items;
        filteredItems.addAll(this.items);
    }
    
    /**
     * Keeps entries whose title contains text, ignoring case. An empty text restores all. text must
     * not be null.
     */
    public void filter(String text) {
        filteredItems.clear();

        if(text.length() == 0) {
            filteredItems.addAll(items);
        }
        else {
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                // Every element must be a ListEntry. For example, text "hAwK" keeps a title "Hawks
                // U12", since both sides are lowercased before the contains test.
                ListEntry item = (ListEntry)iter.next();
                
                // Items are kept unless the filter rules them out.
                boolean bInclude = true;
                
                // Excluded when the title does not match.
                if(text.length() != 0 && (item.title.toLowerCase().contains(text.toLowerCase()) == false))
                    bInclude = false;

                // if not filtered out then add it.
                if(bInclude == true)
                    filteredItems.add(item);
            }
        }
        
        // Without this notification the list view would keep asking for positions based on the old
        // subset size.
        notifyDataSetChanged();
    }
    
    // For a variable sized list.
    @Override
    public int getCount() {
        // Reports the filtered size, so the list view asks only for positions inside
        // filteredItems.
        return filteredItems.size();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        GamesFollowViewHolder holder = null;
        
        if(row == null)        {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            
            holder = new GamesFollowViewHolder(row);
            // Bold is set once, on creation, and recycled rows keep it.
            holder.stopView.setTypeface(null, Typeface.BOLD);
            
            row.setTag(holder);
        }
        else {
            holder = (GamesFollowViewHolder)row.getTag();
        }
        
        ListEntry item = (ListEntry)filteredItems.get(position);

        holder.titleView.setText(item.title);
        holder.drillDownButton.setVisibility(View.GONE);
        
        // Both visibilities are set in each branch because a recycled row may have shown the other
        // control.
        if(item.followListener != null) {
            holder.followButton.setVisibility(View.VISIBLE);
            holder.stopView.setVisibility(View.GONE);

            holder.followButton.setOnClickListener(item.followListener);
        }
        else {
            holder.followButton.setVisibility(View.GONE);
            holder.stopView.setVisibility(View.VISIBLE);
        }
        
        return row;
    }
}
