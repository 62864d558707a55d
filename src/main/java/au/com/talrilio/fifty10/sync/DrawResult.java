/*
 * Collects the Match entries filled by DrawHandler, alongside the inherited status code.
 */
package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class DrawResult extends ApiCallback
{
  public ArrayList entries = null;

  public DrawResult() {
    entries = new ArrayList<Match>();
  }
}
