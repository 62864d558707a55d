/*
 * Sends a scanned QR hash as "qrHash" with the base parameters through FiftyTenClient. DealHandler
 * then fills the caller's DealResult from the reply.
 */
package au.com.talrilio.fifty10.sync;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import au.com.talrilio.fifty10.app.FiftyTenClient;

public class ScanDealApi {
  static public void scanDeal(String hash, DealResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    params.add(new BasicNameValuePair("qrHash", hash + ""));
    FiftyTenClient.send(1, "scanDeal", params, new DealHandler(listener));
  }
}
