package au.com.talrilio.fifty10.sync;

/**
 * One favourite; eventId is what FavoritesHandler copies into favoriteEventIds.
 */
public class Favorite {
  public int id = 0;
  public int eventId = 0;
}
