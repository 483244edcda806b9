/*
 * Runs one location detection at a time through a single shared instance and announces the end of
 * each run with a broadcast. A run registers listeners for the enabled providers plus a timeout;
 * the first fix or the timeout calls broadcastResult, which clears the detecting flag. The
 * listeners and the timeout task work on the package-private fields directly, so those fields are
 * state shared across these classes.
 */
package com.telvora.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.Timer;
import java.util.TimerTask;

public class LocationDetector {

	public static final int RESULT_FAILURE = 0;
	public static final int RESULT_SUCCESS = 1;

	public static final String ACTION_DETECTION_COMPLETED 
		= "com.telvora.intent.action.location.LOCATION_DETECTION_COMPLETED";

	public static final String EXTRA_RESULT = "result";

	private static final String TAG = LocationDetector.class.getSimpleName();

	private static LocationDetector instance = null;

	private Context context = null;
	private long timeoutMillis;
	private long maxAgeMillis;
	LocationData lastLocation = null;
	private boolean detecting = false;
	boolean gpsEnabled;
	boolean networkEnabled;
	private long detectionStartTime;
	/**
	 * A failed run sets this to zero, so the next detectLocation call starts a fresh detection
	 * rather than replaying the failure.
	 */
	private long lastDetectionTime;
	boolean useLastKnownLocation;
	LocationManager locationManager;
	Timer timeoutTimer;

	LocationListener gpsListener = new GpsLocationListener(this);
	LocationListener networkListener = new NetworkLocationListener(this);

	private LocationDetector() {
	}

	private LocationDetector(Context context, long timeoutMillis, long maxAgeMillis, boolean useLastKnownLocation) {
		this.context = context;
		this.timeoutMillis = timeoutMillis;
		this.maxAgeMillis = maxAgeMillis;
		this.useLastKnownLocation = useLastKnownLocation;
		locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	LocationData toLocationData(Location location) {
		LocationData locationData = null;
		if (location != null) {
			locationData = new LocationData();
			locationData.latitude = location.getLatitude();
			locationData.longitude = location.getLongitude();
			locationData.provider = location.getProvider();
		}
		return locationData;
	}

	/**
	 * The timing and fallback arguments only take effect on the first call; later calls return the
	 * existing instance unchanged. The application context is what gets stored.
	 */
	public static LocationDetector getInstance(Context context, long timeoutMillis, long maxAgeMillis, boolean useLastKnownLocation) {
		if (instance == null)
			instance = new LocationDetector(context.getApplicationContext(), timeoutMillis, maxAgeMillis, useLastKnownLocation);
		return instance;
	}

	void broadcastResult(boolean hasLocation) {
		detecting = false;
		lastDetectionTime = (hasLocation ? System.currentTimeMillis() : 0);
		Intent i = new Intent(ACTION_DETECTION_COMPLETED);
		i.putExtra(EXTRA_RESULT, hasLocation ? RESULT_SUCCESS : RESULT_FAILURE);
		context.sendBroadcast(i);
	}

	/**
	 * Any exception from the provider query is treated as the provider being disabled.
	 */
	private boolean isGpsEnabled() {
		boolean result = false;
		try {
			result =
					locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception e) {
		}
		return result;
	}

	private boolean isNetworkEnabled() {
		boolean result = false;
		try {
			result =
					locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
		}
		return result;
	}

	public LocationData getLastLocation() {
		return lastLocation;
	}

	public void detectLocation() {
		if (!detecting) {
			// Example: with maxAgeMillis 60000, a success 30000 ms ago gives 30000 <= 60000 and
			// rebroadcasts the stored result without starting any provider.
			long now = System.currentTimeMillis();
			// A recent enough result is reported again without a new detection
			if ((now - lastDetectionTime) <= maxAgeMillis) {
				broadcastResult(lastLocation != null);
			} else {
				detecting = true;
				detectionStartTime = now;
				gpsEnabled = isGpsEnabled();
				networkEnabled = isNetworkEnabled();
				if (!gpsEnabled && !networkEnabled) {
					broadcastResult(false);
				} else {
					// A minimum time and distance of 0 ask for every update; the first update to
					// arrive ends the run.
					if (gpsEnabled)
						locationManager.requestLocationUpdates
							(LocationManager.GPS_PROVIDER, 0, 0, gpsListener);
					if (networkEnabled)
						locationManager.requestLocationUpdates
							(LocationManager.NETWORK_PROVIDER, 0, 0, networkListener);
					// Each run gets a fresh Timer, since a cancelled Timer cannot schedule again.
					// The wrapper cancels it after the timeout task so its thread ends, and
					// timeoutTimer lets a listener cancel it first.
					final Timer timer = new Timer();
					final TimerTask timeoutTask = new DetectionTimeoutTask(this);
					timeoutTimer = timer;
					timer.schedule(new TimerTask() {
						@Override
						public void run() {
							try {
								timeoutTask.run();
							} finally {
								timer.cancel();
							}
						}
					}, timeoutMillis);
				}
			}
		}
	}

}
