package au.com.talrilio.fifty10.games;

import android.view.View;

class GameFollowClickListener implements View.OnClickListener
{
   final GameListLoader outer;
   final int id;
   GameFollowClickListener(GameListLoader prnt,int i)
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
