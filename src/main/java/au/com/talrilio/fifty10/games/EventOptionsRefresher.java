/*
 * On the UI thread, tells the event spinner's adapter that eventNames changed, then hides the
 * progress indicator.
 */
package au.com.talrilio.fifty10.games;

class EventOptionsRefresher implements Runnable
{
   final EventOptionsLoader parent;
   EventOptionsRefresher(EventOptionsLoader parent)
   {
      this.parent=parent;
   }
   @Override
   public void run()
   {
      parent.owner.eventsAdapter.notifyDataSetChanged();
      parent.owner.hideProgress();
   }
}
