package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class EventsResult extends ApiCallback
{
  /**
   * Raw list of Event items; the list handlers only append to it.
   */
  public ArrayList events = null;

  public EventsResult() {
    events = new ArrayList<Event>();
  }
}
