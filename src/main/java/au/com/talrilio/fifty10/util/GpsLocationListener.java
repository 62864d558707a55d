package au.com.talrilio.fifty10.util;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Registered for a moment by LocationUtil.requestUpdates so the GPS provider refreshes its last
 * known fix; updates are only logged.
 */
class GpsLocationListener implements LocationListener {

	@Override
	public void onLocationChanged(Location location) {
		Logger.logWithTag(location, "gps");
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
