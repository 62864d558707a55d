/*
 * Parses the getStamps reply, an object holding three arrays (stamps, gifts and giftsDeal), and
 * saves every entry locally. Stamps are saved first and a card update is broadcast right away.
 * Gifts are then saved while counting the ones that are new and undelivered, and deal gifts are
 * saved with kind "deal". Last come a new-gift broadcast, when any gift was counted, and a
 * gifts-updated broadcast. A missing key or field throws JSONException, which stops the rest of
 * the parse and every broadcast not yet sent.
 */
package au.com.talrilio.fifty10.sync;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.db.GiftStore;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.model.Stamp;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to CardSync.fetchStamps.
 */
final class StampsResponseHandler extends FiftyTenCallback {


	@Override
	public void onSuccess() {

		try {
			JSONObject json = new JSONObject(responseBody);

			// Create a JSON object hierarchy from the results
		    JSONArray array = json.getJSONArray("stamps");

		    for (int i = 0; i < array.length(); i++) {
		        JSONObject stampJson = array.getJSONObject(i);

		        Stamp stamp = new Stamp();
		        stamp.stampId = stampJson.getInt("id");
		        stamp.date = TimeUtil.parseDateTime(stampJson.getString("datetime"));
		        stamp.cardId = stampJson.getInt("cardId");

		        stamp.save();
		    }

		    CardSync.broadcastUpdateCards();


			int unreportedGiftCount = 0;
			int unreportedGiftId = 0;

			// Create a JSON object hierarchy from the results
		    JSONArray giftArray = json.getJSONArray("gifts");

		    for (int i = 0; i < giftArray.length(); i++) {
		        JSONObject giftJson = giftArray.getJSONObject(i);
		        int giftId = giftJson.getInt("id");

		        //  remember whether the gift was already stored before saving it again
		        boolean exists = GiftStore.findGift("gift",giftId) != null;

		        Gift gift = new Gift();

		        // The server id is kept in objectId, and CardSync.deliverGift sends it back as
		        // giftId.
		        gift.objectId = giftId;
		        gift.cardId = giftJson.getInt("cardId");
		        gift.levelId = giftJson.getInt("levelId");

		        gift.message = giftJson.getString("message");
		        gift.conditions = giftJson.getString("conditions");

		        gift.createdAt = TimeUtil.parseDateTime(giftJson.getString("datetime"));
		        gift.deliveredAt = TimeUtil.parseDateTime(giftJson.getString("delivered"));

		        // save returns the local id. It is kept in giftId and used for the new-gift
		        // broadcast.
		        gift.giftId = gift.save();

		        Logger.logWithTag("gift received", "http gift");

		        // A gift counts only if findGift found nothing before the save and parseDateTime
		        // gave null for its delivered time.
		        if(!exists && gift.deliveredAt == null){
		        	unreportedGiftCount++;
		        	unreportedGiftId = gift.giftId;
		        }

		    }


			JSONArray giftDealArray = json.getJSONArray("giftsDeal");

		    for (int i = 0; i < giftDealArray.length(); i++) {
		        JSONObject giftJson = giftDealArray.getJSONObject(i);
		        int giftId = giftJson.getInt("id");

		        Gift gift = new Gift();

		        // Deal gifts get no levelId and are never counted as new.
		        gift.objectId = giftId;
		        gift.cardId = giftJson.getInt("cardId");

		        gift.message = giftJson.getString("message");
		        gift.conditions = giftJson.getString("conditions");

		        gift.createdAt = TimeUtil.parseDateTime(giftJson.getString("datetime"));
		        // A JSON null for delivered leaves deliveredAt null instead of being parsed.
		        gift.deliveredAt = giftJson.isNull("delivered") ? null : TimeUtil.parseDateTime(giftJson.getString("delivered"));
		        gift.kind = "deal";

		        gift.save();

		        Logger.logWithTag("deal gift received", "http deal gift");
		    }

		    // With two new undelivered gifts, -1 is sent. With exactly one, its local giftId is
		    // sent. With none, no new-gift broadcast goes out.
		    if(unreportedGiftCount > 1){
		    	CardSync.broadcastNewGift(-1);
		    } else if(unreportedGiftCount > 0){
		    	CardSync.broadcastNewGift(unreportedGiftId);
		    }
		    

		    // This is sent whether or not any gift arrived, as long as all three arrays parsed.
		    CardSync.broadcastGiftsUpdated();


		} catch (JSONException e) {
			e.printStackTrace();
			Logger.logWithTag("Unable to parse json", "http stamps download");
		}
	}

}
