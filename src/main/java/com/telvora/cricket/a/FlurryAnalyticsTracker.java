/*
 * Sends events to Flurry. The constructor turns off Flurry's logging but enables event logging
 * before init runs with the API key from resources. trackEvent ignores the event name and logs
 * only data as the Flurry event, so a start and an end event with the same data look identical.
 */
package com.telvora.cricket.a;

import android.content.Context;

import com.app.resources.StringRes;
import com.flurry.android.FlurryAgent;

class FlurryAnalyticsTracker implements AnalyticsTracker {
	final AnalyticsManager manager;
	private Context context;
	
	FlurryAnalyticsTracker(AnalyticsManager manager, Context context) {
		this.manager = manager;
		this.context = context;

		FlurryAgent.setLogEnabled(false);
		FlurryAgent.setLogEvents(true);
		FlurryAgent.init(context, context.getString(StringRes.flurry_api_key));
	}
	
	@Override
	public void trackEvent(String event, String data) {
		// Log an event
        FlurryAgent.onEvent(data);
	}
}
