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
 * This is the adapter for the games draws UI.
 *
 */
public class GamesDrawsAdapter extends ArrayAdapter {
    
    static int layoutId = R.layout.adapter_games_draws_list;
    private ArrayList items = new ArrayList();
    /**
     * Rows actually shown, rebuilt from items by filter().
     */
    private ArrayList filteredItems = new ArrayList();
    
    Activity activity = null;
    
    private int team1Color = 0;
    private int team2Color = 0;

    public GamesDrawsAdapter(Activity activity, ArrayList items) {
        super(activity, layoutId, items);
        
        this.activity = activity;
        this.items = items;
        // Starts as a copy, so the full list shows before any filter. Later changes to items
        // appear only after filter() runs again.
        filteredItems.addAll(this.items);
        
        team1Color = activity.getResources().getColor(R.color.games_draws_team1);
        team2Color = activity.getResources().getColor(R.color.games_draws_team2);
    }
    
    /**
     * division and round must match exactly. team is a case-insensitive substring of either team
     * name. An empty string turns its test off, and null throws. Example: division "U12", round "",
     * team "hawk" keeps U12 draws that have a team like "Hawks".
     */
    public void filter(String division, String round, String team) {
        filteredItems.clear();

        if(division.length() == 0 && round.length() == 0 && team.length() == 0) {
            filteredItems.addAll(items);
        }
        else {
            Iterator iter = items.iterator();
            while (iter.hasNext()) {
                DrawItem item = (DrawItem)iter.next();
                
                // Items are kept unless a filter rules them out.
                boolean bInclude = true;
                // Tests run in order, and the first failing one decides.
                if(division.length() != 0 && item.division.equals(division) == false)
                    bInclude = false;
                
                else if(round.length() != 0 && item.round.equals(round) == false)
                    bInclude = false;

                // Excluded only when neither team name matches.
                else if(team.length() != 0 && (item.team1Name.toLowerCase().contains(team.toLowerCase()) == false)
                        && (item.team2Name.toLowerCase().contains(team.toLowerCase()) == false))
                    bInclude = false;

                // if not filtered out then add it.
                if(bInclude == true)
                    filteredItems.add(item);
            }
        }
        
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
        GamesDrawsViewHolder holder = null;
        
        if(row == null)        {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutId, parent, false);
            
            holder = new GamesDrawsViewHolder(row);
            
            // Bold the team names.
            holder.team1View.setTypeface(null, Typeface.BOLD);
            // Bold is set once at inflation, and recycled rows keep it.
            holder.team2View.setTypeface(null, Typeface.BOLD);
            
            row.setTag(holder);
        }
        else {
            holder = (GamesDrawsViewHolder)row.getTag();
        }
        
        DrawItem item = (DrawItem)filteredItems.get(position);

        holder.team1View.setText(item.team1Name);
        holder.team2View.setText(item.team2Name);
        
        holder.divisionView.setText(item.division);
        holder.roundView.setText(item.round);
        
        holder.timeslotView.setText(item.timeslot);
        holder.dateView.setText(item.date);
        
        return row;
    }
}
