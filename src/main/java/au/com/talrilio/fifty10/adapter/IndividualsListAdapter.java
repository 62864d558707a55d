/*
 * Lists individual standings and narrows them by a case-insensitive substring of the person's
 * name. items holds every entry and filteredItems the visible subset. getCount and getView use
 * only the subset, while filter rebuilds it and notifies the view. Each bind writes every
 * statistic as text, lets the item apply its own details state to the row, and attaches a new
 * click listener that toggles that state for this item and holder.
 */
package au.com.talrilio.fifty10.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is the adapter for the individual standings of the games score UI.
 */
public class IndividualsListAdapter extends ArrayAdapter  {
    
    static int layoutId = R.layout.adapter_games_individuals_list;
    private ArrayList items = new ArrayList();
    /**
     * Starts as a copy of all items, and after that only filter changes it.
     */
    private ArrayList filteredItems = new ArrayList();    
    Activity activity = null;

    public IndividualsListAdapter(Activity activity, ArrayList items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.items = items;
        
        filteredItems.addAll(this.items);
    }
    
    /**
     * Keeps entries whose name contains text, ignoring case. An empty text restores all. text must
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
                IndividualItem item = (IndividualItem)iter.next();
                
                // Items are kept unless the filter rules them out.
                boolean bInclude = true;
                
                // For example, text "SMI" keeps "Smith" and drops "Jones", because both sides are
                // lowercased before the test.
                if(text.length() != 0 && (item.name.toLowerCase().contains(text.toLowerCase()) == false))
                    bInclude = false;

                // if not filtered out then add it.
                if(bInclude == true)
                    filteredItems.add(item);
            }
        }
        
        // The list view must be told, since getCount now reports a different subset size.
        notifyDataSetChanged();
    }
    
    // For a variable sized list.
    @Override
    public int getCount() {
        return filteredItems.size();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        IndividualViewHolder holder = null;
        
        if(row == null)        {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            
            holder = new IndividualViewHolder(row);
            
            row.setTag(holder);
        }
        else {
            holder = (IndividualViewHolder)row.getTag();
        }
        
        IndividualItem item = (IndividualItem)filteredItems.get(position);

        // Enter text items
        holder.nameView.setText("" + item.name);
        // Prefixing "" turns the numeric fields into strings, so setText gets text rather than an
        // int that TextView would take as a resource id.
        holder.triesView.setText("" + item.tries);
        holder.mvpView.setText("" + item.mvp);
        holder.playedView.setText("" + item.played);
        holder.winsView.setText("" + item.wins);
        holder.drawsView.setText("" + item.draws);
        holder.lostView.setText("" + item.lost);
        holder.injuriesView.setText("" + item.injuries);
        holder.sinbinsView.setText("" + item.sinbins);
        holder.sendOffsView.setText("" + item.sendOffs);

        // Show detail.
        item.showDetails(holder);
        
        // A fresh listener is made on each bind, so a recycled row acts on the item it now shows,
        // not the one it showed before.
        OnClickListener listener = new IndividualClickListener(this, item, holder);
        row.setOnClickListener(listener);

        return row;
    }
}
