/*
 * Fans each event out to the Google, Flurry and Amazon trackers, in the order they are added in
 * the constructor. It implements the same interface as the trackers it wraps. Each call runs
 * synchronously on the caller's thread, and an exception from one tracker is logged without
 * stopping the rest.
 */
package com.telvora.cricket.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsManager implements AnalyticsTracker {
	private final static String TAG = AnalyticsManager.class.getSimpleName(); 
	@SuppressWarnings("rawtypes")
	private List trackers = new ArrayList();
	
	@SuppressWarnings("unchecked")
	public AnalyticsManager(Context context) {
		trackers.add(new GoogleAnalyticsTracker(this, context));
		trackers.add(new FlurryAnalyticsTracker(this, context));
		trackers.add(new AmazonAnalyticsTracker(this, context));
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void trackEvent(String event, String data) {
		for (AnalyticsTracker tracker : (List<AnalyticsTracker>) trackers) {
			// The runnable is run directly, not posted to a thread, so trackEvent returns only
			// after every tracker has finished.
			Runnable r = new TrackEventRunnable(this, tracker, event, data);	
			try {
				r.run();
			}
			catch (Exception e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}
		}
	}
}
