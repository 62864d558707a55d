/*
 * Parses a shop-detail reply into the owner fragment. The card id, links and optional sport are
 * stored on ShopDetailFragment. Name, activity, notes, hours, logo and the formatted level and fee
 * text go to a ShopDetailUiUpdate run on the UI thread. A missing required key aborts the whole
 * parse, while a bad levels or fees array only cuts that list short.
 */
package au.com.talrilio.fifty10.games;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.PriceFormatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShopDetailResponse extends FiftyTenCallback {

	ShopDetailResponse(ShopDetailFragment owner) {
		this.owner = owner;
	}

	final ShopDetailFragment owner;

	@Override
	public void onSuccess() {
		try {
			JSONObject result = new JSONObject(responseBody);

			owner.cardId = result.getInt("cardId");
			String name = result.getString("name");
			String activity = result.getString("activity");

			String addr1 = result.getString("addr1");
			String addr2 = result.getString("addr2");
			String city = result.getString("city");
			String zip = result.getString("zip");
			owner.webUrl = result.getString("web");
			owner.facebookUrl = result.getString("fb");
			owner.emailUrl = result.getString("email");
			owner.phoneUrl = result.getString("phone");
			// sportName keeps its previous value when the reply's sport is null or absent.
			if (!result.isNull("sport")) {
				owner.sportName = result.getString("sport");
			}
			String hours = result.getString("open");
			String notes = result.getString("notes");
			String logo = result.getString("logo");

			// The address text is addr1, then addr2 and zip each on a new line, with city after a
			// space. For addr1 "1 Main St", empty addr2, zip "2000" and city "Sydney" this gives
			// "1 Main St", a line break, then "2000 Sydney". With no zip, the city joins the last
			// address line. mapUrl holds this text, which the UI shows as the address.
			StringBuilder sb = new StringBuilder();
			sb.append(addr1);
			if (addr2.length() > 0)
				sb.append("\r\n" + addr2);
			if (zip.length() > 0)
				sb.append("\r\n" + zip);
			if (city.length() > 0)
				sb.append(" " + city);
			owner.mapUrl = sb.toString();
			StringBuilder levelsBuilder = new StringBuilder();
			// Levels are parsed in their own try, so a missing array or a bad entry keeps the
			// lines built so far and the detail still shows.
			try {
				JSONArray levels = result.getJSONArray("levels");
				for (int i = 0; i < levels.length(); i++) {
					JSONObject level = levels.getJSONObject(i);
					int stamps = level.getInt("stamps");
					String msg = level.getString("msg");
					// The plural is used only above one. Stamps 5 with msg "a free game" gives
					// "Collect 5 stamps and receive a free game", and stamps 1 gives "stamp".
					levelsBuilder.append("Collect " + stamps + " stamp"
							+ (stamps > 1 ? "s" : "") + " and receive " + msg
							+ "\r\n");
				}
			} catch (Exception e) {
				Logger.logException(e);
			}

			StringBuilder feeBuilder = new StringBuilder();
			try {
				JSONArray fees = result.getJSONArray("fees");
				for (int i = 0; i < fees.length(); i++) {
					JSONObject bandFee = fees.getJSONObject(i);
					double to = bandFee.getDouble("to");
					double playerFee = bandFee.getDouble("playerFee");
					// Each fee band becomes one line: the band's to value, a dash, then the player
					// fee, both passed through PriceFormatter.format2.
					feeBuilder.append(PriceFormatter.format2(to) + " - "
							+ PriceFormatter.format2(playerFee) + "\r\n");
				}
			} catch (Exception e) {
				Logger.logException(e);
			}
			owner.activity.runOnUiThread(new ShopDetailUiUpdate(this, name,
					activity, notes, hours, levelsBuilder, feeBuilder, logo));
		} catch (JSONException e) {
			// A top-level parse failure never reaches the UI update, so loading is hidden here.
			e.printStackTrace();
			Logger.logWithTag("Unable to parse json", "http download");
			owner.host.hideLoading();
		}
	}
}
