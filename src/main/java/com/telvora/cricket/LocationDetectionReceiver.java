/*
 * Listens for the location-detection-completed broadcast. On success it stores the detector's last
 * fix in the application's shared preferences: a has-location flag, latitude, longitude, provider
 * and the time it was stored.
 */
package com.telvora.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telvora.location.LocationData;
import com.telvora.location.LocationDetector;

class LocationDetectionReceiver extends BroadcastReceiver
{
	final CricketApplication application;

    private LocationDetector detector;


    public LocationDetectionReceiver(CricketApplication cricketapplication, LocationDetector locationdetector)
    {
        super();
        application = cricketapplication;
        detector = locationdetector;
    }
	
	@Override
	public void onReceive(Context context, Intent intent)
	{	
		String action = intent.getAction();				
		// Any other action is ignored.
		if(action.equals("com.telvora.intent.action.location.LOCATION_DETECTION_COMPLETED"))
		{
			// Only a result of 1 counts as success; a missing extra reads as 0 and is ignored.
			int result = intent.getIntExtra("result", 0);
			if(result == 1)
			{
				SharedPreferences.Editor editor = application.preferences.edit();
				LocationData locationdata = detector.getLastLocation();
				// A null fix leaves the stored preferences untouched.
				if(locationdata != null)
				{
					// The coordinates are narrowed to float because SharedPreferences has no
					// double type, so some precision is lost.
					Float lat = (float) locationdata.latitude;
					Float lng = (float) locationdata.longitude;
					editor.putBoolean(AppConstants.USER_LOCATION, true);
					editor.putFloat(AppConstants.LATITUDE, lat);
					editor.putFloat(AppConstants.LONGITUDE, lng);
					editor.putString("location_provider", locationdata.provider);
					// This is the time the fix was saved here, not the time the detector obtained
					// it.
					editor.putLong("location_fix_date", System.currentTimeMillis());
					// commit writes synchronously on the thread that receives the broadcast.
					editor.commit();				
				}
			}
		}
	}
}
