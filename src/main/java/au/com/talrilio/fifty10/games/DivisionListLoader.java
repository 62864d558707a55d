/*
 * Parses a JSON response whose "list" array holds divisions and rebuilds the owning
 * FollowFragment's followItems from it, with one ListEntry per division. A division with a
 * positive teamsCount gets a row listener that opens its teams, and a division not yet followed
 * gets a follow listener. The list refresh is posted to the UI thread, and a parse error takes the
 * same path as a network failure.
 */
package au.com.talrilio.fifty10.games;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import au.com.talrilio.fifty10.adapter.ListEntry;
import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.util.Logger;

class DivisionListLoader extends FiftyTenCallback
{
   final FollowFragment owner;
   DivisionListLoader(FollowFragment owner)
   {
      this.owner=owner;
   }
   @Override
   public void onSuccess()
   {
      try
      {
         JSONObject top=new JSONObject(responseBody);
         JSONArray array=top.getJSONArray("list");

         // The clear comes after "list" is read, so a response without that key leaves the old
         // items in place; an element that fails to parse later leaves a partly rebuilt list.
         owner.followItems.clear();
         for(int i=0;i<array.length();i++)
         {
            JSONObject divisionObject=array.getJSONObject(i);

            int id=divisionObject.getInt("id");
            String name=divisionObject.getString("name");
            int teamsCount=divisionObject.getInt("teamsCount");
            // A missing key or a JSON null counts as not followed; any other value, including
            // false, counts as followed.
            boolean followed=!divisionObject.isNull("followed");


            View.OnClickListener listener=null;
            // With zero teams the row gets no click listener, so it cannot be opened.
            if (teamsCount>0)listener= new DivisionClickListener(this,id, name);
            View.OnClickListener followListener=null;
            if (!followed)followListener=new DivisionFollowListener(this,id);

            owner.followItems.add(new ListEntry(name,listener, followListener));

         }

         // The adapter is touched only through runOnUiThread, since Android views may only be
         // changed on the UI thread.
         owner.activity.runOnUiThread(new DivisionListRefresher(this));
      } catch (JSONException e)
      {

         // A parse error is handled as a failed load.
         e.printStackTrace();
         Logger.logWithTag("Unable to parse json", "http games download");
         onFailure();
      }


   }

   @Override
   public void onFailure()
   {
      super.onFailure();

      owner.showLoadError();
   }
}
