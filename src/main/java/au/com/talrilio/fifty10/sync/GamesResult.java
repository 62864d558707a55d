/*
 * Collects the Game rows filled by GamesResultsHandler, alongside the inherited status code.
 */
package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class GamesResult extends ApiCallback
{
  public ArrayList games = null;

  public GamesResult() {
    games = new ArrayList<Game>();
  }
}
