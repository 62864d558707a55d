/*
 * Handles a tap on an event row by calling the fragment's followIndividual with that event's id
 * and zero for the other three arguments.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.sync.Event;

class EventClickListener implements View.OnClickListener
{
   final EventListLoader loader;
   final Event event;
   EventClickListener(EventListLoader loader, Event event)
   {
      this.loader=loader;
      this.event=event;
   }
   @Override
   public void onClick(View v)
   {
      loader.owner.followIndividual(event.id, 0, 0, 0);
   }
}
