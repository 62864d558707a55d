/*
 * Handles a choice in the results division spinner by storing the chosen division and refiltering
 * the loaded results by division, round and team.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

class ResultsDivisionSelectListener implements AdapterView.OnItemSelectedListener
{
   final GameResultsFragment owner;
   ResultsDivisionSelectListener(GameResultsFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
			      long id)
   {
      owner.selectedDivision = (String) owner.divisionNames.get(position);
      // The allLabel entry becomes the empty string, which means no division filter.
      if (owner.selectedDivision.equals(owner.allLabel)) owner.selectedDivision = "";


      owner.adapter.filter(owner.selectedDivision, owner.selectedRound, owner.selectedTeam);
      // Only the adapter's rows change; no new request is made.
      owner.adapter.notifyDataSetChanged();
   }

   public void onNothingSelected(AdapterView<?> arg0)
   {
   }

}
