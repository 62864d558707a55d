package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class StatsResult extends ApiCallback
{
  /**
   * List of PlayerEntry items; IndividualStatsHandler only appends to it.
   */
  public ArrayList<PlayerEntry> stats = null;

  public StatsResult() {
    stats = new ArrayList<PlayerEntry>();
  }
}
