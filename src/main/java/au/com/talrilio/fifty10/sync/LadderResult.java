package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class LadderResult extends ApiCallback
{
  /**
   * Raw list of LadderEntry items; LadderHandler only appends to it.
   */
  public ArrayList ladder = null;

  public LadderResult() {
    ladder = new ArrayList<LadderEntry>();
  }
}
