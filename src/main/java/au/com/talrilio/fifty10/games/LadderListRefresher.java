/*
 * On the UI thread after a ladder load, refreshes the division spinner, shows the first division's
 * rows or empties the table, and hides progress.
 */
package au.com.talrilio.fifty10.games;

class LadderListRefresher implements Runnable
{
   final LadderListLoader parent;
   LadderListRefresher(LadderListLoader parent)
   {
      this.parent=parent;
   }
   @Override
   public void run()
   {
      parent.owner.divisionAdapter.notifyDataSetChanged();

      if (parent.owner.divisionNames.size() > 0)
      {
         // For example, with divisionNames ["A", "B"] the rows are filtered to division "A" and
         // the current selectedTeam.
         parent.owner.adapter.filter((String) parent.owner.divisionNames.get(0), parent.owner.selectedTeam);
      } else
      {
         // With no named divisions the table is emptied.
         parent.owner.adapter.clear();
      }

      parent.owner.hideProgress();
   }
}
