/*
 * Collects the Favorite items parsed by FavoritesHandler, alongside the inherited status code.
 */
package au.com.talrilio.fifty10.sync;

import java.util.ArrayList;

public class FavoritesResult extends ApiCallback {

  public ArrayList favorites = null;

  public FavoritesResult() {
    favorites = new ArrayList<Favorite>();
  }
}
