/*
 * Parses an events reply. It copies "code" to statusCode, appends one Event per element of
 * data.events to the EventsResult, and then reports success. Any exception is logged and becomes
 * the result's failure.
 */
package au.com.talrilio.fifty10.sync;

import org.json.JSONArray;
import org.json.JSONObject;

import au.com.talrilio.fifty10.app.MySportsEdgeCallback;
import au.com.talrilio.fifty10.util.Logger;

final class EventsByStateHandler extends MySportsEdgeCallback {
  final EventsResult result;

  EventsByStateHandler(EventsResult result_) {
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
      // Fires once, after every event is appended; an empty array still succeeds, with no events
      // added.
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
