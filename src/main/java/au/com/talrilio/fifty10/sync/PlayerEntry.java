package au.com.talrilio.fifty10.sync;

/**
 * One row of data.stats as IndividualStatsHandler reads it; the names are the reply's keys.
 */
public class PlayerEntry {
  public String player = "";
  public int participated = 0;
  public int tries = 0;
  public int mvp = 0;
  public int won = 0;
  public int lost = 0;
  public int draw = 0;
  public int injuries = 0;
  public int sinbins = 0;
  public int sendoffs = 0;
}
