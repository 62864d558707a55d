package au.com.talrilio.fifty10.games;

import android.view.View;

class DivisionFollowListener implements View.OnClickListener
{
   final DivisionListLoader outer;
   final int id;
   DivisionFollowListener(DivisionListLoader prnt,int i)
   {
      outer=prnt;
      id=i;
   }
   @Override
   public void onClick(View v)
   {
      // eventId is read from the fragment at click time, not when the row was built, so it follows
      // whichever event is current then.
      outer.outer.followIndividual(outer.outer.eventId, id, 0, 0);
   }
}
