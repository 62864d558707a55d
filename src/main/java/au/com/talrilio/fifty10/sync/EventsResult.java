package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class EventsResult extends ApiCallback
{
  /**
   * List of Event items; the list handlers only append to it.
   */
  public ArrayList<Event> events = null;

  public EventsResult() {
    events = new ArrayList<Event>();
  }
}
