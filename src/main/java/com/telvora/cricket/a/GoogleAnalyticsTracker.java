/*
 * Sends every event to Google Analytics as a screen view. The tracker is built from an XML
 * configuration resource and tagged with the app name from ChallengeManager.
 */
package com.telvora.cricket.a;

import android.content.Context;

import com.app.resources.XmlResources;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.telvora.cricket.match.ChallengeManager;

class GoogleAnalyticsTracker implements AnalyticsTracker {
	final AnalyticsManager manager;
	private Tracker tracker;
	
	GoogleAnalyticsTracker(AnalyticsManager manager, Context context) {
		this.manager = manager;
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		this.tracker = analytics.newTracker(XmlResources.google_analytics);
		this.tracker.setAppName(ChallengeManager.getInstance(context).getAppInfo().getAppName());
	}
	
	@Override
	public void trackEvent(String event, String data) {
		// The event name is ignored, and setScreenName stays on the tracker, so hits sent later by
		// the same tracker carry this name too.
		this.tracker.setScreenName(data);
		this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
