/*
 * Turns a loaded draw into list rows and rebuilds the division and round choices, then hands the
 * view update to the UI thread.
 */
package au.com.talrilio.fifty10.games;

import java.util.ArrayList;
import java.util.Collections;

import au.com.talrilio.fifty10.adapter.DrawItem;
import au.com.talrilio.fifty10.sync.DrawResult;
import au.com.talrilio.fifty10.sync.Match;
import au.com.talrilio.fifty10.util.TimeUtil;

class DrawsLoadCallback extends DrawResult {
	
	final DrawsFragment owner;
	
	DrawsLoadCallback(DrawsFragment owner) {
		super();
		
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		super.onSuccess();
		
		owner.draws.clear();
		owner.divisionNames.clear();
		owner.roundNames.clear();
		
		// allLabel goes in first so it is spinner position 0, the no-filter choice.
		owner.divisionNames.add(owner.allLabel);
		owner.roundNames.add(owner.allLabel);
		
		for(Match match : (ArrayList<Match>) entries){
			String time = "";
			
			// The field and time text is built only when both are present, joined by a dash;
			// otherwise the row gets an empty time string.
			if (match.field != null && match.time != null) {
				// Fix the date part so only the time of day is formatted
				match.time.year = 2000;
				match.time.month = 1;
				match.time.monthDay = 1;
				
				String tempTime = TimeUtil.formatWithPattern(match.time,"hh:mma");
				time = match.field + " - " + tempTime; 
			}
			
			owner.draws.add(new DrawItem(match.team1, match.team2, match.division, match.round, TimeUtil.formatWithPattern(match.date, "d/M/yyyy"), time));
			
			// Empty names are skipped and the contains check keeps each name once, in first-seen
			// order.
			if(match.division.length() > 0 && !owner.divisionNames.contains(match.division)){
				owner.divisionNames.add(match.division);
			}
			
			if(match.round.length() > 0 && !owner.roundNames.contains(match.round)){
				owner.roundNames.add(match.round);
			}
		}
		
		// Only the names after allLabel are sorted, so it stays first. Round names keep the order
		// in which they arrive.
		Collections.sort(owner.divisionNames.subList(1, owner.divisionNames.size()));
		
		// Clears the division and round filters so a choice from the previous draw does not filter
		// the new one.
		owner.resetFilters();
		// Adapters are touched on the UI thread, and this callback may run on another thread.
		owner.activity.runOnUiThread(new DrawsRefreshRunnable(this));
	}
	
}
