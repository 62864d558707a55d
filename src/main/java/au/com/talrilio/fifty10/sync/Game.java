/*
 * Holds one game row as parsed by GamesResultsHandler. Date and time stay null until they are set,
 * and both scores default to 0.
 */
package au.com.talrilio.fifty10.sync;

import android.text.format.Time;

public class Game {
  public String division = "";
  public Time time = null;
  public String team1 = "";
  public String team2 = "";
  public String round = "";
  public Time date = null;
  public String referee = "";
  public int score1 = 0;
  public int score2 = 0;
  public boolean forfeit = false;
  public boolean cancel = false;
}
