/*
 * On the UI thread, tells the event spinner's adapter that eventNames changed, then hides the
 * progress indicator.
 */
package au.com.talrilio.fifty10.games;

class ResultsEventsRefresher implements Runnable
{
   final ResultsEventsLoader parent;
   ResultsEventsRefresher(ResultsEventsLoader parent)
   {
      this.parent=parent;
   }
   @Override
   public void run()
   {
      parent.owner.eventAdapter.notifyDataSetChanged();
      parent.owner.hideProgress();
   }
}
