/*
 * Rebuilds IndividualStatsFragment's individuals list from a stats response, with one
 * IndividualItem per player entry. It then posts the refresh to the UI thread, or shows the load
 * error on failure.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.adapter.IndividualItem;
import au.com.talrilio.fifty10.sync.PlayerEntry;
import au.com.talrilio.fifty10.sync.StatsResult;


class PlayerListLoader extends StatsResult
{
   final IndividualStatsFragment outer;
   PlayerListLoader(IndividualStatsFragment outer)
   {
      this.outer=outer;
   }
   @Override
   public void onSuccess()
   {
      super.onSuccess();

      // The list is cleared first, so the rows reflect only the latest event's stats.
      outer.individuals.clear();

      for(PlayerEntry result : stats)
      {
         outer.individuals.add(new IndividualItem(
	    result.player,
	    result.participated,
	    result.tries,
	    result.mvp,
	    result.won,
	    result.lost,
	    result.draw,
	    result.injuries,
	    result.sinbins,
	    result.sendoffs));
      }

      // Filtering and hiding progress touch views, so they run through runOnUiThread.
      outer.activity.runOnUiThread(new PlayerListRefresher(this));
   }

   @Override
   public void onFailure()
   {
      super.onFailure();
      outer.showLoadError();
   }
}
