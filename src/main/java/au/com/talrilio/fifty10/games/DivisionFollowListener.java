/*
 * Handles a tap on a division's follow control: calls the fragment's followIndividual with its
 * current eventId, this division id and zero for the last two arguments.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

class DivisionFollowListener implements View.OnClickListener
{
   final DivisionListLoader loader;
   final int id;
   DivisionFollowListener(DivisionListLoader loader,int id)
   {
      this.loader=loader;
      this.id=id;
   }
   @Override
   public void onClick(View v)
   {
      loader.owner.followIndividual(loader.owner.eventId, id, 0, 0);
   }
}
