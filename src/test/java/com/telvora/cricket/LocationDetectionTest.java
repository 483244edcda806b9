/*
 * Checks location handling at application start: with preferences cleared and GPS enabled,
 * onCreate records no location, and once a simulated GPS fix is delivered through the main looper
 * the preferences hold the location flag, the latitude and longitude as floats, and the provider
 * name.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationDetectionTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void theFixDetectedAtStartIsStoredInThePreferences() throws Exception {
		CricketApplication app = (CricketApplication) RuntimeEnvironment.getApplication();
		SharedPreferences preferences = app.getPreferences();
		// commit writes synchronously, so the preferences are empty before onCreate runs.
		preferences.edit().clear().commit();
		LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		// Robolectric has already created the application before the test; calling onCreate again
		// makes start-up see the GPS provider just enabled.
		app.onCreate();
		assertFalse(preferences.getBoolean(AppConstants.USER_LOCATION, false));
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// 51.25 and -1.5 are exact in float, so the float reads below can be compared with zero
		// tolerance.
		fix.setLatitude(51.25);
		fix.setLongitude(-1.5);
		fix.setTime(System.currentTimeMillis());
		shadowOf(locationManager).simulateLocation(fix);
		// The location update is delivered through the main looper, so nothing is stored until it
		// idles.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(preferences.getBoolean(AppConstants.USER_LOCATION, false));
		assertEquals(51.25f, preferences.getFloat(AppConstants.LATITUDE, 0f), 0f);
		assertEquals(-1.5f, preferences.getFloat(AppConstants.LONGITUDE, 0f), 0f);
		assertEquals(LocationManager.GPS_PROVIDER, preferences.getString("location_provider", ""));
	}
}
