/*
 * Static calls for the profile: fetch it, update its sport id and list sports. Each builds base
 * parameters through CardSync, adds any extras and sends through FiftyTenClient. A handler then
 * reports the outcome to the caller's listener.
 */
package au.com.talrilio.fifty10.sync;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import au.com.talrilio.fifty10.app.FiftyTenClient;

public class ProfileApi {
  static public void getProfile(ProfileResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    FiftyTenClient.send(0, "getProfile", params, new ProfileHandler(listener));
  }

  static public void updateProfile(String sportId, UpdateResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    params.add(new BasicNameValuePair("sportId", sportId));
    // Unlike the two fetches, this call passes 1 as the first send argument, as scanDeal does.
    FiftyTenClient.send(1, "updateProfile", params, new UpdateProfileHandler(listener));
  }

  static public void getSports(SportsResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    FiftyTenClient.send(0, "getSports", params, new SportsHandler(listener));
  }
}
