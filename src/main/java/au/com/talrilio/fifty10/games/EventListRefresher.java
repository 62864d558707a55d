package au.com.talrilio.fifty10.games;

/**
 * Runs on the UI thread. Reapplies the current filterText to the rebuilt items and hides the
 * progress indicator.
 */
class EventListRefresher implements Runnable
{
   final EventListLoader loader;
   EventListRefresher(EventListLoader prnt)
   {
      loader=prnt;
   }
   @Override
   public void run()
   {
      loader.outer.followAdapter.filter(loader.outer.filterText);
      loader.outer.hideProgress();
   }
}
