/*
 * Handles a choice in the results event spinner by storing the event id at that position and
 * loading its results.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;
import android.widget.AdapterView;

class ResultsEventSelectListener implements AdapterView.OnItemSelectedListener
{
   final GameResultsFragment owner;
   ResultsEventSelectListener(GameResultsFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position,
			      long id)
   {
      // The position indexes eventIds, which is filled in step with the spinner's eventNames.
      owner.selectedEventId = (Integer) owner.eventIds.get(position);
      // Ids of zero or below load nothing.
      if (owner.selectedEventId > 0) owner.loadResults();
   }

   public void onNothingSelected(AdapterView<?> arg0)
   {
   }

}
