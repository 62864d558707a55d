/*
 * Handles the reply to a scan upload. It marks the scanned code delivered, saves it, and then
 * parses msg, cardId, points and fee. Depending on msg, it may broadcast blocked, warning or
 * limited cards. It then always broadcasts the stamp, refetches cards, stamps and points, and
 * broadcasts a card update. If that block throws at any step, the body is checked for an error
 * field instead.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONObject;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.model.ScannedCode;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

final class ScanStatusHandler extends FiftyTenCallback {
  final ScannedCode target;

  ScanStatusHandler(ScannedCode target_) {
    target = target_;
  }

  @Override
  public void onSuccess() {
    // The code is marked delivered before the body is read, so it stays delivered even when the
    // reply cannot be parsed.
    target.deliveredAt = TimeUtil.now();
    target.save();

    try {
      JSONObject json = new JSONObject(responseBody);

      String msg = json.getString("msg");
      int cardId = json.getInt("cardId");
      int points = json.getInt("points");
      double fee = json.getDouble("fee");

      if (msg.equals("blocked")) {
        CardSync.broadcastBlockCards();
      }

      if (msg.equals("warning")) {
        CardSync.broadcastWarningCards();
      }

      if (msg.equals("day")) {
        CardSync.broadcastLimitedCards();
      }

      CardSync.broadcastStamp(cardId, points, fee);
      CardSync.fetchCards();
      CardSync.fetchStamps();
      CardSync.fetchPoints();
      CardSync.broadcastUpdateCards();
    }
    catch (Exception e) {
      // A failed reply may carry "error" instead; on "Authorization failed" a stamp error is
      // broadcast for the same card.
      try {
        JSONObject json = new JSONObject(responseBody);

        String error = json.getString("error");
        if (error.equals("Authorization failed")) {
          CardSync.broadcastStampError(target.scannedCardId);
        }
      }
      catch (Exception e1) {
        Logger.logException(e);
        Logger.logWithTag("Unable to parse json", "http scan");
      }
    }
  }
}
