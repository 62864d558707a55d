package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

/**
 * Loads stats for the picked event. Spinner positions map into owner.eventIds.
 */
class IndividualEventSelectListener implements AdapterView.OnItemSelectedListener
{
   final IndividualStatsFragment owner;
   IndividualEventSelectListener(IndividualStatsFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onItemSelected(AdapterView<?> parentView,
			      View selectedItemView, int position,
			      long id)
   {
      owner.selectedEventId = (Integer) owner.eventIds.get(position);
      // Ids of zero or below trigger no fetch and leave the current rows.
      if (owner.selectedEventId > 0) owner.loadStats();
   }

   public void onNothingSelected(AdapterView<?> arg0)
   {
   }

}
