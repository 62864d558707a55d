package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class StatsResult extends ApiCallback
{
  /**
   * Raw list of PlayerEntry items; IndividualStatsHandler only appends to it.
   */
  public ArrayList stats = null;

  public StatsResult() {
    stats = new ArrayList<PlayerEntry>();
  }
}
