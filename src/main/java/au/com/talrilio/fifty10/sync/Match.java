/*
 * Holds one fixture row from a draw reply. Date and time stay null until DrawHandler parses them,
 * and bye and isFinal default to false.
 */
package au.com.talrilio.fifty10.sync;

import android.text.format.Time;

public class Match {
  public String event = "";
  public String division = "";
  public String team1 = "";
  public String team2 = "";
  public Time date = null;
  public Time time = null;
  public String field = "";
  public String round = "";
  public boolean bye = false;
  public boolean isFinal = false;
}
