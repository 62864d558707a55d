/*
 * Parses the getCards reply, a JSON array of cards, and saves each card with its levels, fee tiers
 * and shops, then broadcasts that cards changed. For each entry the top-level fields are read
 * first. A missing one throws JSONException, which the outer catch takes, so cards saved so far
 * stay saved, the rest are dropped and no broadcast goes out. Levels, fees and shops each have
 * their own try block, so a bad section is logged and the card is still saved with what parsed.
 */
package au.com.talrilio.fifty10.sync;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.model.Coordinates;
import au.com.talrilio.fifty10.model.Level;
import au.com.talrilio.fifty10.model.Shop;
import au.com.talrilio.fifty10.model.StampCard;
import au.com.talrilio.fifty10.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to CardSync.fetchCards and reads responseBody, the field it inherits from
 * FiftyTenCallback.
 */
final class CardsResponseHandler extends FiftyTenCallback {


	@Override
	public void onSuccess() {

		try {

		    // Create a JSON object hierarchy from the results
		    JSONArray array = new JSONArray(responseBody);

		    for (int i = 0; i < array.length(); i++) {
		        JSONObject json = array.getJSONObject(i);

				int id = json.getInt("id");
				String name = json.getString("name");
				String brandName = json.getString("brandName");
				String web = json.getString("web");
				String phone = json.getString("phone");
				String email = json.getString("email");
				String logo = json.getString("logo");
				String imagePath = json.getString("stamp");
				int warned = json.getInt("warned");
				// Only the value 1 counts as blocked; any other number gives false.
				boolean blocked = json.getInt("blocked") == 1;

				// Entries with id 0 or below are skipped without being saved, and parsing moves on
				// to the next one.
				if(id > 0){

					StampCard card = new StampCard();
					// loadCard runs before the fields are set, so anything it loads that isn't
					// assigned below keeps its loaded value.
					card.loadCard(id);

					card.cardId = id;
					card.title = name;
					card.name = brandName;
					card.web = web;
					card.phone = phone;
					card.email = email;
					card.stampImage = logo;
					card.imagePath = imagePath;
					card.warned = warned;
					card.blocked = blocked;

					try {
					    ArrayList<Level> levels = new ArrayList<Level>();
					    JSONArray levelsJson = json.getJSONArray("levels");
					    for (int a = 0; a < levelsJson.length(); a++) {
					        JSONObject levelJson = levelsJson.getJSONObject(a);
					        Level level = new Level();
							level.number = levelJson.getInt("id");
							level.threshold = levelJson.getInt("level");
							level.stampsPerLevel = levelJson.getInt("stamps");
							level.label = levelJson.getString("msg");
							Logger.logWithTag(level.label, "http card details");

							levels.add(level);
					    }

					    // levels is replaced only after the whole array parses. One bad level
					    // leaves the card's earlier levels list in place.
					    card.levels = levels;
					} catch (Exception e){
						Logger.logException(e);
					}

					try {
					    JSONArray feesJson = json.getJSONArray("fees");
					    for (int a = 0; a < feesJson.length(); a++) {
					        JSONObject fees = feesJson.getJSONObject(a);
					        Coordinates reward = new Coordinates();
							// Each fee tier is stored as a Coordinates, with "to" in longitude and
							// "playerFee" in accuracy.
							reward.longitude = fees.getDouble("to");
							reward.accuracy = fees.getDouble("playerFee");

							// rewards and deals are appended to and not cleared first, and entries
							// added before a failing one stay on the card.
							card.rewards.add(reward);
					    }
					} catch (Exception e){
						Logger.logException(e);
					}

					try {
						JSONArray shopsJson = json.getJSONArray("shops");
						for (int a = 0; a < shopsJson.length(); a++) {
							JSONObject shopJson = shopsJson.getJSONObject(a);
							Shop shop = new Shop();
							shop.id = shopJson.getInt("id");

							shop.name = shopJson.getString("name");
							shop.address = shopJson.getString("addr");
							shop.longitude = shopJson.getDouble("lon");
							shop.latitude = shopJson.getDouble("lat");
							shop.phone = shopJson.getString("phone");
							shop.email = shopJson.getString("email");
							shop.facebookUrl = shopJson.getString("fb");
							shop.webUrl = shopJson.getString("web");
							shop.hours = shopJson.getString("open");
							shop.notes = shopJson.getString("notes");
							card.deals.add(shop);
						}
					} catch (Exception e){
						Logger.logException(e);
					}

					// save runs even when one of the nested sections failed.
					card.save();
				}

		    }

			CardSync.broadcastUpdateCards();

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.logWithTag("Unable to parse json", "http card details");
		}

	}

}
