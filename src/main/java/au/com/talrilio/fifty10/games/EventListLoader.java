package au.com.talrilio.fifty10.games;

import android.view.View;

import au.com.talrilio.fifty10.adapter.ListEntry;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.sync.Event;
import au.com.talrilio.fifty10.sync.EventsResult;
import au.com.talrilio.fifty10.util.ArrayUtil;

/**
 * Rebuilds the follow list from the fetched events, one row per event, then posts the adapter
 * refresh to the UI thread.
 */
class EventListLoader extends EventsResult
{
   final FollowFragment owner;
   EventListLoader(FollowFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onSuccess()
   {
      super.onSuccess();

      owner.followItems.clear();
      for(Event event : events)
      {
         View.OnClickListener followListener=null;
         // Events whose id is already in favoriteEventIds get no click listener, so tapping their row
         // cannot start another follow.
         if (!ArrayUtil.contains(PlayerSession.getInstance().favoriteEventIds,event.id))
         {
            followListener= new EventClickListener(this,event);
         }

         owner.followItems.add(new ListEntry(event.title,null, followListener));
      }

      owner.activity.runOnUiThread(new EventListRefresher(this));
   }

   @Override
   public void onFailure()
   {
      super.onFailure();

      // On failure the list is left as it was and the fragment shows the load error.
      owner.showLoadError();
   }
}
