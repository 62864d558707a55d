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
 * This is the adapter for the games ladders UI.
 *
 */
public class LaddersAdapter extends ArrayAdapter  {
    
    static int layoutId = R.layout.adapter_games_ladders_list;
    private ArrayList items = new ArrayList();
    private ArrayList filteredItems = new ArrayList();    
    Activity activity = null;

    public LaddersAdapter(Activity activity, ArrayList items) {
        super(activity, layoutId, items);
        this.activity = activity;
        this.items = items;
        
        // A copy of items, so every entry shows until filter() is called.
        filteredItems.addAll(this.items);
    }
    
    /**
     * division must equal the item's division exactly. team is a case-insensitive substring of the
     * team. An empty string turns its test off, and null throws. Example: division "Open", team
     * "ow" keeps Open teams such as "Owls".
     */
    public void filter(String division, String team) {
        filteredItems.clear();

        if(division.length() == 0 && team.length() == 0) {
            filteredItems.addAll(items);
        }
        else {
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                LadderItem item = (LadderItem)iter.next();
                
                // Items are kept unless a filter rules them out.
                boolean bInclude = true;
                // Tests run in order, and the first failing one decides.
                if(division.length() != 0 && item.division.equals(division) == false)
                    bInclude = false;
                
                else if(team.length() != 0 && (item.team.toLowerCase().contains(team.toLowerCase()) == false))
                    bInclude = false;

                // if not filtered out then add it.
                if(bInclude == true)
                    filteredItems.add(item);
            }
        }
        
        notifyDataSetChanged();
    }

    // Clears the source and the filtered lists as well.
    @Override 
    public void clear() {
        // Afterwards getCount returns 0 until items is refilled and filter() runs.
        super.clear();

        items.clear();
        filteredItems.clear();
        
        notifyDataSetChanged();
    }
    
    // For a variable sized list.
    @Override
    public int getCount() {
        // Positions here index filteredItems, not the list the superclass holds.
        return filteredItems.size();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        LadderViewHolder holder = null;
        
        if(row == null)        {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            
            holder = new LadderViewHolder(row);
            
            row.setTag(holder);
        }
        else {
            holder = (LadderViewHolder)row.getTag();
        }
        
        LadderItem item = (LadderItem)filteredItems.get(position);

        // Enter text items
        holder.teamView.setText("" + item.team);
        // divisionView shows the points summary, so 12 points gives "12 points".
        holder.divisionView.setText(item.points + " points");
        
        holder.playedView.setText("" + item.played);
        holder.winsView.setText("" + item.wins);
        holder.lossView.setText("" + item.loss);
        holder.forfeitView.setText("" + item.forfeit);
        holder.drawsView.setText("" + item.draws);
        holder.byesView.setText("" + item.byes);
        holder.pointsView.setText("" + item.points);
        holder.forPointsView.setText("" + item.forPoints);
        holder.againstPointsView.setText("" + item.againstPoints);
        holder.diffPointsView.setText("" + item.diffPoints);
        
        // Show detail.
        item.showDetails(holder);

        // A new listener on each bind, so a recycled row toggles its current item.
        OnClickListener listener = new LadderClickListener(this, item, holder);
        row.setOnClickListener(listener);

        return row;
    }
}
