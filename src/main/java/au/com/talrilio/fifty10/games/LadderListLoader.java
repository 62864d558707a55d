/*
 * Rebuilds LaddersFragment's ladder rows and division names from a ladder response. It then resets
 * the division and team filters and hands the view update to the UI thread.
 */
package au.com.talrilio.fifty10.games;

import java.util.Collections;

import au.com.talrilio.fifty10.adapter.LadderItem;
import au.com.talrilio.fifty10.sync.LadderEntry;
import au.com.talrilio.fifty10.sync.LadderResult;

class LadderListLoader extends LadderResult
{
   final LaddersFragment owner;
   LadderListLoader(LaddersFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onSuccess()
   {
      super.onSuccess();
      // Both lists are rebuilt from scratch, so divisions from an earlier event do not carry over.
      owner.divisionNames.clear();
      owner.ladders.clear();

      for(LadderEntry result : ladder)
      {
         owner.ladders.add(new LadderItem(
	    result.team,
	    result.division,
	    result.played,
	    result.wins,
	    result.loss,
	    result.forfeit,
	    result.draws,
	    result.byes,
	    result.pts,
	    result.forPts,
	    result.againstPts,
	    result.diffPts));

         // Empty names are skipped and duplicates are kept once. division must not be null
         // here.
         if ((result.division.length()>0)&&(!owner.divisionNames.contains(result.division)))
	 {
	    owner.divisionNames.add(result.division);
	 }
      }

      // Uses String natural order, which is case-sensitive: for example "Zeta" sorts before
      // "alpha".
      Collections.sort(owner.divisionNames);

      // The filters reset on every load, and LadderListRefresher then filters by the first sorted
      // division.
      owner.selectedDivision = "";
      owner.selectedTeam = "";
      owner.activity.runOnUiThread(new LadderListRefresher(this));
   }

   @Override
   public void onFailure()
   {
      super.onFailure();

      owner.showLoadError();
   }
}
