/*
 * Finds a device location from cached fixes and can ask providers for fresh ones. getBestLocation
 * first walks the enabled providers for any last known fix. If none has one, it falls back to the
 * best provider for default criteria and returns a Location without set coordinates rather than
 * null when that also has no fix. requestUpdates registers one-shot listeners for whichever of the
 * GPS and network providers are enabled.
 */
package au.com.talrilio.fifty10.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public final class LocationUtil {

    public static Location getBestLocation(Context context) {
        Location result = getLastKnownFromProviders(context);

        return result == null ? getLastKnownOrEmpty(context) : result;
    }

    public static Location getLastKnownOrEmpty(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        // enabledOnly is false, so the chosen provider may be disabled; its last fix can still be
        // cached.
        Location loc = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, false));

        // When loc is null, the setters below throw NullPointerException, and this Location is
        // returned with its default coordinates.
        Location result = new Location("");

        try {
            result.setLatitude(loc.getLatitude());
            result.setLongitude(loc.getLongitude());
        } catch (NullPointerException npe) {
            // result will be empty location
        }

        return result;
    }

    public static Location getLastKnownFromProviders(Context context) {
        Location bestResult = null;

        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        List<String> matchingProviders = locationManager.getProviders(true);

        // Walks the list from its end, so the last enabled provider in the list that has a fix
        // wins.
        for (int i = matchingProviders.size() - 1; i >= 0; --i) {
            String provider = matchingProviders.get(i);

            Location l = locationManager.getLastKnownLocation(provider);

            if (l != null) {
                bestResult = l;

                break;
            }
        }

        return bestResult;
    }

    /**
     * Each listener gets one update and is then released; it is registered only for an enabled provider.
     */
    public static void requestUpdates(Context context) {
        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        GpsLocationListener locationListenerGps = new GpsLocationListener();
        NetworkLocationListener locationListenerNetwork = new NetworkLocationListener();

        LocationManager lm = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);

        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            // A null looper makes callbacks arrive on the calling thread, which therefore needs a
            // Looper.
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListenerGps, null);
        }

        if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        {
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListenerNetwork, null);
        }
    }
}
