/*
 * Turns the text of a scanned QR code into a ScannedCode and acts on it. parseScan first passes
 * the text through HashUtil.shiftChars and then recognises two formats. A deal code's third
 * colon-separated part becomes qrHash. A stamp-card code has semicolon-separated parts for card
 * id, card name, hash and an optional flag. A stamp-card scan also records the best current
 * location and saves the matching StampCard. Scans are saved through ScanStore, and gift delivery
 * and stamp upload go through CardSync.
 */
package au.com.talrilio.fifty10.model;

import android.content.Context;
import android.location.Location;
import android.text.format.Time;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.db.ScanStore;
import au.com.talrilio.fifty10.sync.CardSync;
import au.com.talrilio.fifty10.util.HashUtil;
import au.com.talrilio.fifty10.util.LocationUtil;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.NetworkUtil;

public class ScannedCode {
	public int scanId = 0;
	public String qrHash = "";
	public String rawCode = "";
	public int scannedCardId = 0;
	public Time scannedAt = new Time();
	public double longitude = 0;
	public double latitude = 0;
	public int scanType = -1;
	public boolean flagged = false;
	public String authCode = "";
	public String scanKind = "stamp";
	public String giftName = null;
	public Time deliveredAt = null;

	public static ScannedCode parseScan(Context context, String rawCode) {
        ScannedCode scan;

		rawCode = HashUtil.shiftChars(rawCode);

		try {
            // Text shorter than four characters throws here; the exception is caught below and the
            // parse returns null.
            Logger.log(rawCode.substring(0, 4));
            if (rawCode.substring(0, 4).equals("DEAL")) {
                try {
                    // For "DEAL:x:hash", sc[2] is "hash"; a deal code with fewer than three parts
                    // is logged and falls through to the stamp-card parsing below.
                    String[] sc = rawCode.split(":");
                    String dealHash = sc[2];
                    scan = new ScannedCode();
                    scan.scanKind = "deal";
                    scan.scannedAt.setToNow();
                    scan.qrHash = dealHash;

                    return scan;
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            // Example: "STAMPCARD:CI:42;CN:Cafe;H:abc;A:1" gives card id 42, name "Cafe", hash
            // "abc" and flag "1", so flagged becomes true.
            String[] split = rawCode.split(";");

			String qrHash = "";
			String blockFlag = "0";

			// A non-numeric id or fewer than three parts throws, and the whole parse returns null.
			int scannedCardId = Integer.parseInt(split[0].replace("STAMPCARD:CI:", ""));
			String name = split[1].replace("CN:", "");

			// The flag is read only when the text contains ";A:", and it is then taken from the
			// fourth part.
			if(rawCode.contains(";A:")) {
				qrHash = split[2].replace("H:", "");
				blockFlag = split[3].replace("A:", "");

			} else {
				qrHash = split[2].replace("H:", "");
			}

			scan = new ScannedCode();

			scan.qrHash = qrHash;
			scan.rawCode = rawCode;
			scan.scannedCardId = scannedCardId;
			scan.scannedAt.setToNow();
			scan.flagged = blockFlag.equals("1");
			
			// A null location throws NullPointerException at the next line, which is caught below
			// and discards the scan as null.
			Location loc = LocationUtil.getBestLocation(context);
			
			scan.latitude = loc.getLatitude(); 
			scan.longitude = loc.getLongitude();

			StampCard card = new StampCard();
			// An unknown card is created from the scan, while a known card keeps its stored
			// flagged state. Either way, the card is saved.
			if(!card.loadCard(scan.scannedCardId)) {
				card.cardId = scannedCardId;
				card.name = name;
				card.flagged = scan.flagged;
			}
			
			card.save();

			Logger.logWithTag(rawCode, "scan code");
			Logger.logWithTag(qrHash, "scan qr hash");
			Logger.logWithTag(scannedCardId, "scan card id");
			Logger.logWithTag(name, "scan name");

		} catch (Exception e) {
			Logger.logException(e);
            scan = null;
		}

		return scan;
	}

    /**
     * Only "gift" and "stamp" pass; the literal comes first, so a null kind gives false.
     */
    public static boolean isValidKind(String kind){ return("gift".equals(kind) || "stamp".equals(kind)); }
	
	public int save() { return ScanStore.saveScan(this); }

	public boolean tryDeliver(Gift gift, FiftyTenCallback callback) {
		// Compares the gift's cardId with the scanned card id; on a mismatch nothing is
		// delivered.
		if (gift.cardId != scannedCardId) {
            return false;
        }

		// True means only that the card ids matched and the gift was handed to CardSync with this
		// scan's qrHash.
		CardSync.deliverGift(gift, qrHash, callback);
		return true;
	}

	public boolean processStamp() {

		// When offline a notice is broadcast, but the scan is still saved and postUndeliveredScans
		// still runs.
		if (!NetworkUtil.isOnline()) {
            CardSync.broadcastOfflineStamp();
        }

		// Forces the kind to "stamp" before saving, even for a scan parsed as a deal.
		this.scanKind = "stamp";
		this.save();

		CardSync.postUndeliveredScans();

		return true;
	}
}
