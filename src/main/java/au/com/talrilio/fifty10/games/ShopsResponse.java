/*
 * Parses the getShops reply into the owner's shops and spinner names, then posts
 * ShopsSpinnerUpdate to the UI thread to rebuild the spinner and list. A parse failure only logs
 * and hides progress.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.model.Shop;
import au.com.talrilio.fifty10.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopsResponse extends FiftyTenCallback {

	ShopsResponse(ShopsFragment owner) {
		this.owner = owner;
	}

	final ShopsFragment owner;

	@Override
	public void onSuccess() {
		try {
			JSONObject result = new JSONObject(responseBody);
			JSONArray shops = result.getJSONArray("shops");

			// Both lists are cleared first, and the show-all label is re-added as item 0, which
			// FilterSelectedListener relies on. A failing item leaves the shops parsed before it.
			owner.shops.clear();
			owner.filterNames.clear();
			owner.filterNames.add(owner.allShopsLabel);

			for (int i = 0; i < shops.length(); i++) {
				JSONObject shopItem = shops.getJSONObject(i);
				Shop shop = new Shop();
				shop.id = shopItem.getInt("id");
				shop.name = shopItem.getString("name");
				shop.address = shopItem.getString("addr");
				shop.activity = shopItem.getString("activity");
				shop.distance = shopItem.getDouble("dist");
				shop.image = shopItem.getString("img");
				shop.rank = shopItem.getInt("hot");
				if (!shopItem.isNull("sport"))
					shop.activityNote = shopItem.getString("sport");
				
				owner.shops.add(shop);
				// Names are compared case-sensitively. Activities "Golf", "Tennis", "Golf" give
				// the names show-all, Golf, Tennis.
				if (!owner.filterNames.contains(shop.activity)) {
					owner.filterNames.add(shop.activity);
				}
			}
			owner.activity.runOnUiThread(new ShopsSpinnerUpdate(this));
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.logWithTag("Unable to parse json", "http stamps download");
			owner.hideProgress();
		}
	}
}
