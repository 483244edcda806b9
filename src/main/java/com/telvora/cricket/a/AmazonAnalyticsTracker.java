/*
 * Sends screen events to Amazon Mobile Analytics. The constructor gets or creates the shared
 * manager from two string resources. If that throws InitializationException, the error is logged
 * and analyticsManager stays null. Every later trackEvent call then does nothing.
 */
package com.telvora.cricket.a;

import android.content.Context;
import android.util.Log;

import com.app.resources.StringRes;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;

class AmazonAnalyticsTracker implements AnalyticsTracker {
	final AnalyticsManager manager;
	private MobileAnalyticsManager analyticsManager;
	
	AmazonAnalyticsTracker(AnalyticsManager manager, Context context) {
		this.manager = manager;

		try {
			this.analyticsManager
					= MobileAnalyticsManager.getOrCreateInstance(
							context,
							context.getString(StringRes.amazon_mobile_analytics_app_id),
							context.getString(StringRes.amazon_cognito_identity_pool_id)
					);
		}
		catch (InitializationException e) {
			Log.e(this.getClass().getName(), "Failed to initialize Amazon Mobile Analytics", e);
		}
	}
	
	@Override
	public void trackEvent(String event, String data) {
		if (analyticsManager != null) {
			// The event is compared with ==, so only the same String object matches, such as the
			// interface constant or an identical literal, which Java interns. Any other event name
			// is ignored.
			if (event == EVENT_SCREEN_NAME) {
				// On screen start, data becomes the event type and the session resumes. On screen
				// end, the session pauses and queued events are submitted.
				this.analyticsManager.getEventClient().createEvent(data);
				this.analyticsManager.getSessionClient().resumeSession();
			}
			else if (event == EVENT_END_SCREEN_NAME) {
				this.analyticsManager.getSessionClient().pauseSession();
				// Submit the queued events to the Mobile Analytics service.
				this.analyticsManager.getEventClient().submitEvents();
			}
		}
	}
}
