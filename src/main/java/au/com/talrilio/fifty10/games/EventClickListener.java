package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.sync.Event;

/**
 * Follows a whole event: only the event id is passed, and the other three arguments are zero.
 */
class EventClickListener implements View.OnClickListener
{
   final EventListLoader loader;
   final Event team;
   EventClickListener(EventListLoader prnt, Event t)
   {
      loader=prnt;
      team=t;
   }
   @Override
   public void onClick(View v)
   {
      loader.outer.followIndividual(team.id, 0, 0, 0);
   }
}
