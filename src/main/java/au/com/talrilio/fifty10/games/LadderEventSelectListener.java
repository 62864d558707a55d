/*
 * Handles a choice in the ladders event spinner: clears the division and team filters, stores the
 * chosen event's id and loads that event's ladder.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

class LadderEventSelectListener implements AdapterView.OnItemSelectedListener
{
   final LaddersFragment owner;
   LadderEventSelectListener(LaddersFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onItemSelected(AdapterView<?> parentView,
			      View selectedItemView, int position,
			      long id)
   {
      // The filters are cleared first so a division from the previous event is not applied to the
      // new ladder.
      owner.selectedDivision = "";
      owner.selectedTeam = "";
      owner.selectedEventId = (Integer) owner.eventIds.get(position);
      // Ids of zero or below load nothing.
      if (owner.selectedEventId > 0) owner.loadLadder();
   }

   public void onNothingSelected(AdapterView<?> arg0)
   {
   }

}
