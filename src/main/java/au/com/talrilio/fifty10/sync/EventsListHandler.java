/*
 * Reads the body's "code" into statusCode, then appends an Event for each element of data.events,
 * taking its id and title, before signalling success. A missing key or a wrong type is logged and
 * reported to the result as failure.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONArray;
import org.json.JSONObject;

import au.com.talrilio.fifty10.app.MySportsEdgeCallback;
import au.com.talrilio.fifty10.util.Logger;

final class EventsListHandler extends MySportsEdgeCallback {
  final EventsResult result;

  EventsListHandler(EventsResult result_) {
    result = result_;
  }

  @Override
  public void onSuccess() {
    try {
      JSONObject json = new JSONObject(responseBody);
      result.statusCode = json.getInt("code");
      JSONArray array = json.getJSONObject("data").getJSONArray("events");
      for (int i = 0; i < array.length(); ++i) {
        Event item = new Event();
        item.id = array.getJSONObject(i).getInt("id");
        item.title = array.getJSONObject(i).getString("title");
        result.events.add(item);
      }
      // If an element lacks id or title, the events appended before it stay in the list while
      // failure is reported.
      result.onSuccess();
    }
    catch (Exception e) {
      Logger.logException(e);
      onFailure();
    }
  }

  @Override
  public void onFailure() {
    result.onFailure();
  }
}
