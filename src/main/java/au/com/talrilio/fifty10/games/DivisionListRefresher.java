/*
 * Runs on the UI thread after divisions load: reapplies the fragment's current filterText to its
 * adapter, then hides the progress indicator.
 */
package au.com.talrilio.fifty10.games;

class DivisionListRefresher implements Runnable
{
   final DivisionListLoader loader;
   DivisionListRefresher(DivisionListLoader loader)
   {
      this.loader=loader;
   }
   @Override
   public void run()
   {
      loader.owner.followAdapter.filter(loader.owner.filterText);
      loader.owner.hideProgress();
   }
}
