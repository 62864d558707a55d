/*
 * Holds one event's numeric id and title as parsed from an events reply.
 */
package au.com.talrilio.fifty10.sync;

public class Event {
  public int id = 0;
  public String title = "";
}
