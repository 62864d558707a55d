/*
 * Receives the events list for GameResultsFragment, copies each event's id and title into the
 * fragment's eventIds and eventNames, and then posts a spinner refresh to the UI thread. A failure
 * shows the load error instead.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.sync.Event;
import au.com.talrilio.fifty10.sync.EventsResult;

class ResultsEventsLoader extends EventsResult
{
   final GameResultsFragment owner;
   ResultsEventsLoader(GameResultsFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onSuccess()
   {
      super.onSuccess();
      // Both lists are cleared and filled together, so the spinner position indexes the same event
      // in each.
      owner.eventIds.clear();
      owner.eventNames.clear();

      for(Event result : events)
      {

         owner.eventIds.add(result.id);
         owner.eventNames.add(result.title);
      }

      owner.activity.runOnUiThread(new ResultsEventsRefresher(this));
   }

   @Override
   public void onFailure()
   {
      super.onFailure();

      owner.showLoadError();
   }
}
