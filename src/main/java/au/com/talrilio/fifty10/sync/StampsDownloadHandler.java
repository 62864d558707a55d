/*
 * Replaces the locally stored points history, the rewards with their drawn winners, and the fees
 * with the lists from one download reply, then broadcasts that points changed. Each section's
 * array is read before its store is cleared, and its items are saved one by one. Only
 * JSONException is caught at the top level: it logs and stops, with no broadcast. Any sections
 * already replaced stay in place.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.db.RewardStore;
import au.com.talrilio.fifty10.db.FeeStore;
import au.com.talrilio.fifty10.db.VisitStore;
import au.com.talrilio.fifty10.db.RewardWinnerStore;
import au.com.talrilio.fifty10.model.Deal;
import au.com.talrilio.fifty10.model.Offer;
import au.com.talrilio.fifty10.model.Reward;
import au.com.talrilio.fifty10.model.RewardDraw;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

final class StampsDownloadHandler extends FiftyTenCallback {
  @Override
  public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);
      JSONArray points = json.getJSONArray("points");

      // Cleared only after "points" is found, so a reply without that key leaves the existing
      // visits intact.
      VisitStore.clearVisits();

      for (int i = 0; i < points.length(); i++) {
        JSONObject apoint = points.getJSONObject(i);
        Offer point = new Offer();
        point.offerId = apoint.getInt("id");
        point.created = TimeUtil.parseDateTime(apoint.getString("time"));
        point.points = apoint.getInt("points");
        point.action = apoint.getString("action");
        point.cardId = apoint.getInt("cardId");

        // Each Offer is saved as soon as it is parsed. If a later element fails, the ones saved so
        // far stay and the rest are not stored.
        point.save();
      }

      JSONArray rewards = json.getJSONArray("rewards");
      // Winners are cleared together with rewards because they are rebuilt from each reward's
      // "drawn" array below.
      RewardStore.clearRewards();
      RewardWinnerStore.clearWinners();

      for (int i = 0; i < rewards.length(); i++) {
        JSONObject areward = rewards.getJSONObject(i);
        int id = areward.getInt("id");
        String name = areward.getString("name");
        String desc = areward.getString("desc");
        String type = areward.getString("type");
        String from = areward.getString("from");
        String to = areward.getString("to");
        String contact = areward.getString("contact");
        String web = areward.getString("web");
        String fb = areward.getString("fb");
        String phone = areward.getString("phone");
        String email = areward.getString("email");
        String brandName = areward.getString("businessName");
        int cost = areward.getInt("points");
        String img = areward.getString("img");
        String conditions = areward.getString("conditions");

        // Reuses the stored Deal with this id if getReward returns one; otherwise a new Deal is
        // filled.
        Deal reward = RewardStore.getReward(id);
        if (reward == null) {
          reward = new Deal();
        }

        reward.dealId = id;
        reward.name = name;
        reward.description = desc;
        reward.type = type;
        reward.startTime = TimeUtil.parseDateTime(from);
        reward.endTime = TimeUtil.parseDateTime(to);
        reward.contact = contact;
        reward.web = web;
        reward.facebook = fb;
        reward.phone = phone;
        reward.email = email;
        reward.businessName = brandName;
        reward.cost = cost;
        reward.conditions = conditions;
        reward.imagePath = img;

        // draw
        try {
          // A missing or malformed "drawn" array is only logged here, so the reward is still
          // saved. Winners saved before the failure remain.
          JSONArray draw = areward.getJSONArray("drawn");
          for (int j = 0; j < draw.length(); j++) {
            JSONObject entry = draw.getJSONObject(j);
            int entryId = entry.getInt("id");
            int entryClientId = entry.getInt("clientId");
            String firstName = entry.getString("fn");
            String lastName = entry.getString("ln");

            RewardDraw winner = new RewardDraw();
            winner.id = entryId;
            winner.clientId = entryClientId;
            // Links each winner to its reward through dealId, which was set just above from the
            // same id.
            winner.rewardId = reward.dealId;
            winner.firstName = firstName;
            winner.lastName = lastName;
            winner.save();
          }
        }
        catch (Exception e) {
          Logger.logException(e);
        }

        // Saved after its winners, whether or not the draw parse succeeded.
        reward.save();
      }

      JSONArray fees = json.getJSONArray("fees");

      FeeStore.clearFees();
      for (int i = 0; i < fees.length(); i++) {
        JSONObject afee = fees.getJSONObject(i);
        // Fees use short keys: "i" for the id, "a" for the amount, "c" for the creation time and
        // "ci" for the card id.
        int id = afee.getInt("i");

        Reward reward = FeeStore.getFee(id);
        if (reward == null) {
          reward = new Reward();
        }

        reward.id = id;
        reward.amount = afee.getDouble("a");
        reward.created = TimeUtil.parseDateTime(afee.getString("c"));
        reward.cardId = afee.getInt("ci");

        reward.save();
      }

      // Reached only when all three sections parse; a JSONException anywhere skips this broadcast.
      CardSync.broadcastPointsUpdated();
    }
    catch (JSONException e) {
      e.printStackTrace();
      Logger.logWithTag("Unable to parse json", "http stamps download");
    }
  }
}
