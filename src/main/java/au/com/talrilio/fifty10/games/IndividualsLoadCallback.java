/*
 * Parses an individuals list reply into follow rows named by first and last name joined with a
 * space, then refreshes the list on the UI thread; parse errors are handled as a failed request.
 */
package au.com.talrilio.fifty10.games;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import au.com.talrilio.fifty10.adapter.ListEntry;
import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.util.Logger;

class IndividualsLoadCallback extends FiftyTenCallback {
	
	final FollowFragment owner;
	
	IndividualsLoadCallback(FollowFragment owner) {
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
				JSONObject individualObject = jsonArray.getJSONObject(i);
				
				int id = individualObject.getInt("id");
				String firstname = individualObject.getString("firstname");
				String lastname = individualObject.getString("lastname");
				// A missing key or JSON null means not followed, so only those rows get a follow
				// listener.
				boolean followed = (!individualObject.isNull("followed"));
				
				IndividualFollowListener followListener = null;
								
				if(!followed){
					followListener = new IndividualFollowListener(this, id);
				}
	
				// No click listener is given, as individuals are the deepest level browsed.
				owner.followItems.add(new ListEntry(firstname + " " + lastname, null, followListener));
			}
	
			owner.activity.runOnUiThread(new IndividualsRefreshRunnable(this));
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
