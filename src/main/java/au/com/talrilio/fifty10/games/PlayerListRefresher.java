/*
 * On the UI thread after a stats load, applies the fragment's selectedName filter to the player
 * adapter and hides the progress indicator.
 */
package au.com.talrilio.fifty10.games;

class PlayerListRefresher implements Runnable
{
   final PlayerListLoader parent;
   PlayerListRefresher(PlayerListLoader parent)
   {
      this.parent=parent;
   }
   @Override
   public void run()
   {
      parent.outer.adapter.filter(parent.outer.selectedName);
      parent.outer.hideProgress();
   }
}
