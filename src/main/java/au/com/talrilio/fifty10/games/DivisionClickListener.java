package au.com.talrilio.fifty10.games;

import android.view.View;

/**
 * Drills into a division. Stores its id and name on the fragment, then updates the breadcrumb and
 * loads its teams.
 */
class DivisionClickListener implements View.OnClickListener
{
   final DivisionListLoader outer;
   final int id;
   final String name;
   DivisionClickListener(DivisionListLoader prnt,int i,String n)
   {
      outer=prnt;
      id=i;
      name=n;
   }
   @Override
   public void onClick(View v)
   {
      // Both fields are set before updateBreadcrumb and loadTeams are called.
      outer.outer.divisionId=id;
      outer.outer.divisionName=name;
      outer.outer.updateBreadcrumb();
      outer.outer.loadTeams();
   }
}
