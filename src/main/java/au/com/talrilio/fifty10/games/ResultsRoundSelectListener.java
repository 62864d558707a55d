/*
 * Handles a choice in the results round spinner by storing the chosen round and refiltering the
 * loaded results by division, round and team.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

class ResultsRoundSelectListener implements AdapterView.OnItemSelectedListener
{
   final GameResultsFragment owner;
   ResultsRoundSelectListener(GameResultsFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
			      long id)
   {
      owner.selectedRound = (String) owner.roundNames.get(position);
      // The allLabel entry becomes the empty string, which means no round filter.
      if (owner.selectedRound.equals(owner.allLabel)) owner.selectedRound = "";


      owner.adapter.filter(owner.selectedDivision, owner.selectedRound, owner.selectedTeam);
      // Only the adapter's rows change; no new request is made.
      owner.adapter.notifyDataSetChanged();

   }

   public void onNothingSelected(AdapterView<?> arg0)
   {
   }

}
