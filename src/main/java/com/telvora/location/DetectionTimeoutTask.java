/*
 * Ends a detection run whose timeout expired with no fix: both listeners are unregistered, an
 * optional fallback picks a last known fix, and the detector broadcasts the outcome.
 */
package com.telvora.location;

import android.location.Location;
import android.location.LocationManager;

import java.util.TimerTask;

class DetectionTimeoutTask extends TimerTask {

	final LocationDetector detector;

	DetectionTimeoutTask(LocationDetector detector) {
		this.detector = detector;
	}

	@Override
	public void run() {
		detector.locationManager.removeUpdates(detector.gpsListener);
		detector.locationManager.removeUpdates(detector.networkListener);
		// Cleared first so that a disabled fallback or absent fixes report failure.
		detector.lastLocation = null;
		// No fix arrived in time: optionally fall back to the newest last known location
		if (detector.useLastKnownLocation) {
			Location locationGps = detector.gpsEnabled ?
				detector.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
			Location locationNetwork = detector.networkEnabled ?
				detector.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) : null;
			// When both fixes are present, the one with the later getTime wins; otherwise the
			// non-null one is used, or null when neither exists, since toLocationData maps null to
			// null.
			if ((locationGps != null) && (locationNetwork != null))
				detector.lastLocation = detector.toLocationData
					(locationGps.getTime() > locationNetwork.getTime() ? locationGps : locationNetwork);
			else 
				detector.lastLocation = detector.toLocationData
					(locationGps != null ? locationGps : locationNetwork);
		}
		detector.broadcastResult(detector.lastLocation != null);
	}

}
