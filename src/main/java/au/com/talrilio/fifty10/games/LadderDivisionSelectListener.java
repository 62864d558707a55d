/*
 * Handles a choice in the ladders division spinner by storing the chosen division and filtering
 * the already loaded ladder rows by division and team.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

class LadderDivisionSelectListener implements AdapterView.OnItemSelectedListener
{
   final LaddersFragment owner;
   LadderDivisionSelectListener(LaddersFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onItemSelected(AdapterView<?> parentView,
			      View selectedItemView, int position,
			      long id)
   {
      owner.selectedDivision = (String) owner.divisionNames.get(position);
      // The allLabel entry becomes the empty string, which means no division filter.
      if (owner.selectedDivision.equals(owner.allLabel)) owner.selectedDivision = "";
      // Only the adapter's rows are filtered; no new request is made.
      owner.adapter.filter(owner.selectedDivision, owner.selectedTeam);
   }

   public void onNothingSelected(AdapterView<?> arg0)
   {
   }

}
