/*
 * Receives GPS fixes for LocationDetector; the first fix ends the run by cancelling the timeout
 * timer, unregistering both listeners, and storing and broadcasting the result as a success.
 */
package com.telvora.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class GpsLocationListener implements LocationListener {

	final LocationDetector detector;

	GpsLocationListener(LocationDetector detector) {
		this.detector = detector;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Cancelling first keeps the pending timeout task from running and clearing lastLocation
		// after this fix is stored.
		detector.timeoutTimer.cancel();
		detector.locationManager.removeUpdates(this);
		detector.locationManager.removeUpdates(detector.networkListener);
		detector.lastLocation = detector.toLocationData(location);
		detector.broadcastResult(true);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
