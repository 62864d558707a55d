package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class LadderResult extends ApiCallback
{
  /**
   * List of LadderEntry items; LadderHandler only appends to it.
   */
  public ArrayList<LadderEntry> ladder = null;

  public LadderResult() {
    ladder = new ArrayList<LadderEntry>();
  }
}
