/*
 * Tracks one broadcast receiver registration against the owning fragment's activity. The
 * registered flag makes repeated register or unregister calls do nothing until the state changes.
 * Both calls catch any exception and log it. Register passes whatever receiver and filter hold at
 * the time of the call.
 */
package au.com.talrilio.fifty10.games;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import au.com.talrilio.fifty10.util.Logger;

class ReceiverRegistration
{
   final BaseFragment owner;

   boolean active;
   BroadcastReceiver receiver;
   IntentFilter filter;
   String tag;
   boolean registered;

   ReceiverRegistration(BaseFragment owner)
   {
      this.owner=owner;
      active = false;
      filter = null;
      receiver = null;
      tag = "";
      registered = false;
   }


   public void register()
   {
      try
      {
	 // registered is set only after registerReceiver returns, so if it throws, the flag stays
	 // false and a later call tries again.
	 if (!registered)
	 {
	    Logger.log("Register receiver " + tag);
	    // If the fragment is detached, getActivity returns null, and the exception that follows is
	    // caught below.
	    owner.getActivity().registerReceiver(receiver, filter);
	    registered = true;
	 }
      } catch (Exception e)
      {
	 Logger.logException(e);

      }
      return;
   }

   public void unregister()
   {
      try
      {
	 if (registered)
	 {
	    Logger.log("Unregister receiver " + tag);
	    owner.getActivity().unregisterReceiver(receiver);
	    registered = false;
	 }
      } catch (Exception e)
      {
	 // Any exception here leaves registered true.
	 Logger.log("receiver already unregistered");
      }
      return;
   }
}
