package au.com.talrilio.fifty10.games;

/**
 * Runs on the UI thread. Reapplies filterText to the rebuilt rows and hides the progress
 * indicator.
 */
class DivisionListRefresher implements Runnable
{
   final DivisionListLoader outer;
   DivisionListRefresher(DivisionListLoader out)
   {
      outer=out;
   }
   @Override
   public void run()
   {
      outer.outer.followAdapter.filter(outer.outer.filterText);
      outer.outer.hideProgress();
   }
}
