/*
 * Shows menu rows that hold only a title. Each row's TitleHolder title view gets the second string
 * of the StringPair at that position. A row is inflated only when no recycled one is passed in,
 * and the holder rides on the row's tag so reuse skips the view lookups.
 */
package au.com.talrilio.fifty10.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import au.com.talrilio.fifty10.R;

import java.util.ArrayList;

/**
 * This is the adapter for the games my fifty10 menu UI.
 *
 */
public class MenuGamesAdapter extends ArrayAdapter {
    
    static int layoutId = R.layout.adapter_menu_games;
    ArrayList items = null;
    Activity activity = null;

    public MenuGamesAdapter(Activity activity, ArrayList items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        TitleHolder holder = null;
        
        if(row == null)        {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            
            holder = new TitleHolder(row);
            
            row.setTag(holder);
        }
        else {
            holder = (TitleHolder)row.getTag();
        }
        
        // Every element of items must be a StringPair; the first string of the pair is not shown
        // here.
        StringPair menuItem = (StringPair)items.get(position);
        
        holder.titleView.setText(menuItem.second);

        return row;
    }
}
