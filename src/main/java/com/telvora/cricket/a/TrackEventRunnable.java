/*
 * Bundles one tracker with its event name and value, so AnalyticsManager can run the call inside
 * its own try/catch.
 */
package com.telvora.cricket.a;

class TrackEventRunnable implements Runnable {
	final AnalyticsManager manager;
	final AnalyticsTracker tracker;
	final String eventName;
	final String eventValue;
	
	TrackEventRunnable(AnalyticsManager manager, AnalyticsTracker tracker, String eventName, String eventValue) {
		this.manager = manager;
		this.tracker = tracker;
		this.eventName = eventName;
		this.eventValue = eventValue;
	}

	@Override
	public void run() {
		tracker.trackEvent(eventName, eventValue); 
	}
}
