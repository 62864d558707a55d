/*
 * Collects the Sport entries filled by SportsHandler, alongside the inherited status code.
 */
package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class SportsResult extends ApiCallback {
  public ArrayList sports = null;

  public SportsResult() {
    sports = new ArrayList<Sport>();
  }
}
