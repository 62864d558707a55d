/*
 * Handles a tap on a division row by storing that division's id and name on the owning fragment,
 * refreshing the breadcrumb and then loading the division's teams.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class DivisionClickListener implements View.OnClickListener
{
   final DivisionListLoader loader;
   final int id;
   final String name;
   DivisionClickListener(DivisionListLoader loader,int id,String name)
   {
      this.loader=loader;
      this.id=id;
      this.name=name;
   }
   @Override
   public void onClick(View v)
   {
      // Both fields are assigned before the two calls below run.
      loader.owner.divisionId=id;
      loader.owner.divisionName=name;
      loader.owner.updateBreadcrumb();
      loader.owner.loadTeams();
   }
}
