/*
 * Parses a teams list reply into follow rows, then refreshes the list on the UI thread; a reply
 * that fails to parse is handled as a failed request.
 */
package au.com.talrilio.fifty10.games;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import au.com.talrilio.fifty10.adapter.ListEntry;
import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.util.Logger;

class FollowListCallback extends FiftyTenCallback {
	
	final FollowFragment owner;
	
	FollowListCallback(FollowFragment owner) {
		super();
		
		this.owner = owner;
	}
	
	@Override
	public void onSuccess() {		
		try {			
			JSONObject object = new JSONObject(responseBody);
			JSONArray jsonArray = object.getJSONArray("list");
			
			owner.followItems.clear();
			
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject teamObject = jsonArray.getJSONObject(i);
				
				int id = teamObject.getInt("id");
				String name = teamObject.getString("name");
				int individualsCount = teamObject.getInt("individualsCount");
				// A missing key or a JSON null both count as not followed.
				boolean followed = (!teamObject.isNull("followed"));
				
				TeamClickListener listener = null;
				
				// Only teams with individuals get a click listener that opens them; already
				// followed teams get no follow listener.
				if(individualsCount > 0){
					listener = new TeamClickListener(this, id, name);
				}
				
				TeamFollowListener followListener = null;
								
				if(!followed){
					followListener = new TeamFollowListener(this, id);
				}
	
				owner.followItems.add(new ListEntry(name, listener, followListener));
			}
	
			owner.activity.runOnUiThread(new FollowRefreshRunnable(this));
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.logWithTag("Unable to parse json", "http games download");
			onFailure();
		}
	}
	
	@Override
	public void onFailure() {
		super.onFailure();
		
		owner.showLoadError();
	}
}
