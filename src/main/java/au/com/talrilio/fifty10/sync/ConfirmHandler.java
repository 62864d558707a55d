/*
 * Handles a confirm reply for one gift. When the body's "ok" string is "1", it stamps the gift
 * delivered, saves it and passes success to the next callback. Every other outcome, including a
 * transport failure, goes to that callback's failure.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONObject;

import au.com.talrilio.fifty10.app.FiftyTenCallback;
import au.com.talrilio.fifty10.model.Gift;
import au.com.talrilio.fifty10.util.Logger;
import au.com.talrilio.fifty10.util.TimeUtil;

final class ConfirmHandler extends FiftyTenCallback {
  final Gift gift;
  final FiftyTenCallback next;

  ConfirmHandler(Gift gift_, FiftyTenCallback next_) {
    gift = gift_;
    next = next_;
  }

  @Override
  public void onSuccess() {
    // The default of "0" makes a parse error or a missing "ok" key count as failure.
    String done = "0";
    try {
      JSONObject json = new JSONObject(responseBody);
      done = json.getString("ok");
    }
    catch (Exception e) {
      Logger.logException(e);
    }

    if (done.equals("1")) {
      gift.deliveredAt = TimeUtil.now();
      gift.save();
      next.onSuccess();
    }
    else {
      next.onFailure();
    }
  }

  @Override
  public void onFailure() {
    next.onFailure();
  }
}
