/*
 * Binds dashboard entries to rows that show an event name plus optional division, team and player
 * lines, each hidden when its value is null. Rows are inflated only when none is recycled, and
 * their views are kept in a GamesDashboardViewHolder on the row tag. Because rows are reused,
 * every bind sets each optional view's visibility and both click listeners, replacing whatever an
 * earlier entry left behind.
 */
package au.com.talrilio.fifty10.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;
import au.com.talrilio.fifty10.app.FontsApplication;

import java.util.ArrayList;

/**
 * This is the adapter for the games dashboard UI.
 *
 */
public class GamesDashboardAdapter extends ArrayAdapter  {
    
    static int layoutId = R.layout.adapter_games_dashboard_list;
    /**
     * The constructor replaces this with its own list, which is the same list object the base
     * adapter gets. Every element must be a DashboardItem.
     */
    private ArrayList items = new ArrayList();    
    Activity activity = null;

    public GamesDashboardAdapter(Activity activity, ArrayList items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.items = items;
        
    }

    // For a variable sized list.
    @Override
    public int getCount() {
        // The size comes straight from the held list, the same object the base adapter was given.
        return items.size();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        GamesDashboardViewHolder holder = null;
        
        if(row == null)        {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            
            holder = new GamesDashboardViewHolder(row);            
            // The typeface is applied once per created row; recycled rows keep it.
            FontsApplication.applyTypeface(holder.eventView, FontsApplication.righteousTypeface);

            row.setTag(holder);
        }
        else {
            holder = (GamesDashboardViewHolder)row.getTag();
        }
        
        DashboardItem item = (DashboardItem)items.get(position);

        holder.eventView.setText(item.eventName);
        // Visibility is set in both branches because a recycled row may still hold a view that an
        // earlier entry hid or showed.
        if (item.divisionName != null) {
            holder.divisionView.setText(item.divisionName);
            holder.divisionView.setVisibility(View.VISIBLE);
        }
        else {
            holder.divisionView.setVisibility(View.GONE);
        }

        if (item.teamName != null) {
            holder.teamView.setText(item.teamName);
            holder.teamView.setVisibility(View.VISIBLE);
        }
        else {
            holder.teamView.setVisibility(View.GONE);
        }

        if (item.playerName != null) {
            holder.playerView.setText(item.playerName);
            holder.playerView.setVisibility(View.VISIBLE);
        }
        else {
            holder.playerView.setVisibility(View.GONE);
        }

        // An item without a listener clears the one a recycled row may still hold.
        if(item.stopListener != null) {
            holder.stopButton.setOnClickListener(item.stopListener);
        }
        else {
            holder.stopButton.setOnClickListener(null);
        }
        
        // Passing null removes the row's old listener, so a tap on a recycled row cannot run
        // another entry's action.
        if(item.clickListener != null) {
            row.setOnClickListener(item.clickListener);
        }
        else {
            row.setOnClickListener(null);
        }
        
        return row;
    }
}
