package au.com.talrilio.fifty10.util;

import android.location.Location;
import android.location.LocationListener;

/**
 * Registered for one update by LocationUtil.requestUpdates so the GPS provider refreshes its last
 * known fix; updates are only logged.
 */
class GpsLocationListener implements LocationListener {

	@Override
	public void onLocationChanged(Location location) {
		Logger.logWithTag(location, "gps");
	}
}
