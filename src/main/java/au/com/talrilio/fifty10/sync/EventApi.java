/*
 * Static entry points that build a request and hand it to a client, with a handler bound to the
 * caller's listener. Each one starts from CardSync.buildBaseParams, adds its own parameters and
 * returns at once. The listener hears back only through the handler. Favorites are sent through
 * FiftyTenClient, and all the other calls through MySportsEdgeClient.
 */
package au.com.talrilio.fifty10.sync;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import au.com.talrilio.fifty10.app.FiftyTenClient;
import au.com.talrilio.fifty10.app.MySportsEdgeClient;

public class EventApi extends ApiBase
{
  static public void getIndividualStats(int eventId, StatsResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    // The id is sent as a decimal string; for example, 42 becomes "42".
    params.add(new BasicNameValuePair("eventId", eventId + ""));
    MySportsEdgeClient.send(0, "individualStats", params, new IndividualStatsHandler(listener));
  }

  static public void getGamesResults(int eventId, GamesResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    params.add(new BasicNameValuePair("eventId", eventId + ""));
    MySportsEdgeClient.send(0, "gamesResults", params, new GamesResultsHandler(listener));
  }

  static public void getDraw(int eventId, DrawResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    params.add(new BasicNameValuePair("eventId", eventId + ""));
    MySportsEdgeClient.send(0, "getDraw", params, new DrawHandler(listener));
  }

  static public void getLadder(int eventId, LadderResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    params.add(new BasicNameValuePair("eventId", eventId + ""));
    MySportsEdgeClient.send(0, "getLadder", params, new LadderHandler(listener));
  }

  static public void getFavorites(FavoritesResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    // No event id is added. FavoritesHandler also overwrites the session's favourite event ids
    // when the reply parses.
    FiftyTenClient.send(0, "getFavorites", params, new FavoritesHandler(listener));
  }

  static public void getEventsList(int[] eventIds, EventsResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();

    // Each id becomes its own "eventIds[]" pair, so [3, 7] sends two pairs. An empty array sends
    // only the base parameters.
    for (int id : eventIds) {
      params.add(new BasicNameValuePair("eventIds[]", id + ""));
    }
    MySportsEdgeClient.send(0, "getEventsList", params, new EventsListHandler(listener));
  }

  static public void getEventsByState(int stateId, EventsResult listener) {
    List<NameValuePair> params = CardSync.buildBaseParams();
    params.add(new BasicNameValuePair("stateId", stateId + ""));
    // The action sent is "getEventsFollowList". The reply fills the same EventsResult shape as
    // getEventsList.
    MySportsEdgeClient.send(0, "getEventsFollowList", params, new EventsByStateHandler(listener));
  }
}
