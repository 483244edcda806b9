// Stand-in for Amazon Mobile Analytics: sessions and events stay on the device.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

public class MobileAnalyticsManager {
	private static MobileAnalyticsManager instance;
	private final EventClient eventClient = new EventClient();
	private final SessionClient sessionClient = new SessionClient();

	public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
			String identityPoolId) throws InitializationException {
		if (instance == null) {
			instance = new MobileAnalyticsManager();
		}
		return instance;
	}

	public EventClient getEventClient() {
		return eventClient;
	}

	public SessionClient getSessionClient() {
		return sessionClient;
	}

	public static class EventClient {
		public Object createEvent(String eventType) {
			return eventType;
		}

		/**
		 * Submitting sends nothing here; the real event client uploads recorded events to the
		 * Amazon Mobile Analytics service.
		 */
		public void submitEvents() {
		}
	}

	public static class SessionClient {
		public void resumeSession() {
		}

		public void pauseSession() {
		}
	}
}
