/*
 * Sends the app's HTTP sync requests for cards, stamps, points, gift delivery, scans and login,
 * and tells the rest of the app about data changes through Android broadcasts. Each request starts
 * from buildBaseParams, adds its own name-value pairs and goes to FiftyTenClient.send with a
 * response handler. CardsResponseHandler and StampsResponseHandler save what they parse and then
 * call the broadcast methods here. refreshAll runs the three fetches behind a one-minute throttle
 * kept in the static lastRefreshTime. postUndeliveredScans posts again the stored stamp scans that
 * have no delivery time.
 */
package au.com.talrilio.fifty10.sync;

import android.content.Intent;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.app.FiftyTenClient;
import au.com.talrilio.fifty10.app.MainApplication;
import au.com.talrilio.fifty10.db.ScanStore;
import au.com.talrilio.fifty10.db.StampStore;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.model.PlayerSession;
import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class CardSync {

	/**
	 * Holds the time in milliseconds of the last refreshAll that got past the throttle. It starts
	 * at 0, so the first call runs once the clock is past one minute.
	 */
	private static long lastRefreshTime = 0;

	/** ==================================================================================================================
	 * = BROADCASTS                                                                                                   =
	 * ==================================================================================================================
	 */

	public static void broadcastUpdateCards(){
		Logger.logWithTag("BROADCAST_UPDATE_CARDS", "broadcast");
		Intent intent = new Intent();
		intent.setAction("BROADCAST_UPDATE_CARDS");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		MainApplication.context.sendBroadcast(intent);
	}

	/**
	 * The id goes under the extra key "cardId", the same key that broadcastStamp uses.
	 */
	public static void broadcastStampError(int stampId){
		Intent intent = new Intent();
		intent.setAction("BROADCAST_STAMP_ERROR_AUTH");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("cardId", stampId);
		MainApplication.context.sendBroadcast(intent);
		Logger.logWithTag("BROADCAST_STAMP", "broadcast");
	}

	/**
	 * Extras are cardId and points as ints and fees as a double, so receivers must read fees with
	 * the double getter.
	 */
	public static void broadcastStamp(int stampId, int points, double fees){
		Intent intent = new Intent();
		intent.setAction("BROADCAST_STAMP");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("cardId", stampId);
		intent.putExtra("points", points);
		intent.putExtra("fees", fees);
		MainApplication.context.sendBroadcast(intent);
		Logger.logWithTag("BROADCAST_STAMP", "broadcast");
	}

	/**
	 * This sends the same BROADCAST_UPDATE_CARDS action as broadcastUpdateCards. Only the log tag
	 * differs, so receivers can't tell a gift update from a card update.
	 */
	public static void broadcastGiftsUpdated(){
		Logger.logWithTag("BROADCAST_GIFT", "broadcast");
		Intent intent = new Intent();
		intent.setAction("BROADCAST_UPDATE_CARDS");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		MainApplication.context.sendBroadcast(intent);
	}

	/**
	 * giftId is one local gift id, or -1 when StampsResponseHandler counted more than one new gift
	 * in a single response.
	 */
	public static void broadcastNewGift(int giftId){
		Intent intent = new Intent();
		intent.setAction("BROADCAST_NEW_GIFT");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra("giftId", giftId);
		MainApplication.context.sendBroadcast(intent);
		Logger.logWithTag("BROADCAST_NEW_GIFT", "broadcast");
	}
	
	public static void broadcastPointsUpdated(){
		Logger.logWithTag("BROADCAST_UPDATE_POINTS", "broadcast");
		Intent intent = new Intent();
		intent.setAction("BROADCAST_UPDATE_POINTS");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		MainApplication.context.sendBroadcast(intent);
	}

	public static void broadcastWarningCards(){
		Logger.logWithTag("BROADCAST_WARNING_CARDS", "broadcast");
		Intent intent = new Intent();
		intent.setAction("BROADCAST_WARNING_CARDS");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		MainApplication.context.sendBroadcast(intent);
	}

	public static void broadcastBlockCards(){
		Logger.logWithTag("BROADCAST_BLOCK_CARDS", "broadcast");
		Intent intent = new Intent();
		intent.setAction("BROADCAST_BLOCK_CARDS");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		MainApplication.context.sendBroadcast(intent);
	}

	public static void broadcastLimitedCards(){
		Intent intent = new Intent();
		intent.setAction("BROADCAST_LIMITED_CARDS");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		MainApplication.context.sendBroadcast(intent);
		Logger.logWithTag("BROADCAST_LIMITED_CARDS", "broadcast");
	}

	public static void broadcastOfflineStamp(){
		Logger.logWithTag("BROADCAST_OFFLINE_STAMP", "broadcast");
		Intent intent = new Intent();
		intent.setAction("BROADCAST_OFFLINE_STAMP");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		MainApplication.context.sendBroadcast(intent);
	}

	/** ==================================================================================================================
	 * = SAVE DATA FROM HTTP SYNC                                                                                     =
	 * ==================================================================================================================
	 */

	public static void refreshAll(){

		// The throttle allows one run per 60000 ms. With lastRefreshTime at 1,000,000, a call at
		// 1,030,000 gives 1,060,000 > 1,030,000 and is skipped. A call at 1,060,000 is not
		// greater, so it runs.
		long rightNowMillis = TimeUtil.toMillis(TimeUtil.now());
		if(lastRefreshTime + 60000 > rightNowMillis){

			//  just prevent executing this more than once per minute
			Logger.log("downloading stopped");

		} else {

			Logger.log("downloading ok");

			fetchCards();
			fetchStamps();
			fetchPoints();

			// The time is stored only after all three sends have been issued, whatever their
			// handlers later do with the replies.
			lastRefreshTime = rightNowMillis;
		}
	}

	public static void fetchCards(){

		// The reply goes to CardsResponseHandler, which saves each card and then broadcasts a card
		// update.
		List params = buildBaseParams();
		params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));

		// The fetch methods pass 0 as send's first argument, while deliverGift, postScan and
		// getToken pass 1.
		FiftyTenClient.send(0, "getCards", params, new CardsResponseHandler());
	}

	public static void fetchStamps(){

		//  this returns stamps and gifts
		int sinceId = StampStore.maxStampId();

		// sinceId is the highest stamp id stored locally, so only newer stamps are asked for.
		// StampsResponseHandler saves both the stamps and the gifts.
		List params = buildBaseParams();
		params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));
		params.add(new BasicNameValuePair("sinceId", sinceId + ""));

		FiftyTenClient.send(0, "getStamps", params, new StampsResponseHandler());
	}
	
	public static void fetchPoints(){

		// sinceId is fixed at 0 here, unlike fetchStamps. The reply goes to StampsDownloadHandler.
		int sinceId = 0;

		List params = buildBaseParams();
		params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));
		params.add(new BasicNameValuePair("sinceId", sinceId + ""));

		FiftyTenClient.send(0, "getPoints", params, new StampsDownloadHandler());
	}

	public static void deliverGift( Gift gift, String key, FiftyTenCallback callback ){

		List params = buildBaseParams();
		// gift.objectId carries the server gift id, because StampsResponseHandler stores the id
		// there.
		params.add(new BasicNameValuePair("giftId", "" + gift.objectId));
		params.add(new BasicNameValuePair("qrHash", key));
		// type is the gift's kind. StampsResponseHandler sets it to "deal" for giftsDeal entries
		// and doesn't set it for ordinary gifts.
		params.add(new BasicNameValuePair("type", gift.kind));
		params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));

		FiftyTenClient.send(1, "deliverGift", params, new ConfirmHandler(gift, callback));
	}

	/**
	 * This is called only from postUndeliveredScans, and the scan object is handed to
	 * ScanStatusHandler along with the request.
	 */
	private static void postScan( ScannedCode scan ){
		List params = buildBaseParams();
		params.add(new BasicNameValuePair("qrHash", scan.qrHash));
		params.add(new BasicNameValuePair("authCode", scan.authCode));
		// lon and lat are sent as the string form of the scan's fields.
		params.add(new BasicNameValuePair("lon", scan.longitude + ""));
		params.add(new BasicNameValuePair("lat", scan.latitude + ""));
		params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));

		FiftyTenClient.send(1, "scan", params, new ScanStatusHandler(scan));
	}


	/**
	 * No authToken is added here beyond the one buildBaseParams includes when the session already
	 * holds a non-empty token. The caller's callback receives the reply directly.
	 */
	public static void getToken( String username, String password, FiftyTenCallback callback ){

		List params = buildBaseParams();
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", password));

		FiftyTenClient.send(1, "getToken", params, callback);
	}

	/** ==================================================================================================================
	 * = OFFLINE STAMPING                                                                                             =
	 * ==================================================================================================================
	 */

	public static void postUndeliveredScans(){

		Logger.logWithTag("post undelivered called", "offline_scan");

		// ScanStore.listUndelivered supplies the candidates, and the check below still filters
		// each one by kind and deliveredAt.
		List<ScannedCode> list = ScanStore.listUndelivered();

		for(ScannedCode scan:list){

			Logger.logWithTag("scan found", "offline_scan");

			try {
				// Only stamp scans with no deliveredAt are posted. scanKind is checked for null before
				// equals so a kind-less scan is skipped instead of throwing.
				if(scan.scanKind != null && scan.deliveredAt == null && scan.scanKind.equals("stamp")){
					Logger.logWithTag("scan found - post", "offline_scan");
					CardSync.postScan(scan);
				}
			} catch (Exception e) {
				// The catch sits inside the loop, so a scan that throws is logged and the rest are
				// still posted.
				Logger.logException(e);
			}
		}
	}

	/** ==================================================================================================================
	 * = COMMON                                                                                                       =
	 * ==================================================================================================================
	 */

	protected static List buildBaseParams (){

		// This builds a raw List of BasicNameValuePair. The session's authToken must be non-null
		// because its length is read, and an empty token is left out.
		List params = new ArrayList();
		if(PlayerSession.getInstance().authToken.length() > 0) {
			params.add(new BasicNameValuePair("authToken", PlayerSession.getInstance().authToken));
		}

		// If reading a Build field throws, the pairs added so far are kept and the request still
		// goes out without the rest.
		try{
			params.add(new BasicNameValuePair("brand", android.os.Build.BRAND));
			params.add(new BasicNameValuePair("model", android.os.Build.MODEL));
			params.add(new BasicNameValuePair("android", android.os.Build.VERSION.RELEASE));
		} catch (Exception e) { }

		return params;
	}

}
