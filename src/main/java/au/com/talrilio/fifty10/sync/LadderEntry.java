package au.com.talrilio.fifty10.sync;

/**
 * One row of data.ladder as LadderHandler reads it; the names are the reply's keys.
 */
public class LadderEntry {
  public String team = "";
  public String division = "";
  public int played = 0;
  public int wins = 0;
  public int loss = 0;
  public int forfeit = 0;
  public int draws = 0;
  public int byes = 0;
  public int pts = 0;
  public int forPts = 0;
  public int againstPts = 0;
  public int diffPts = 0;
}
