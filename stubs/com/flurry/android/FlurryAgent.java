// Stand-in for the Flurry analytics agent: events stay on the device.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void setLogEnabled(boolean enabled) {
	}

	public static void setLogEvents(boolean logEvents) {
	}

	public static void init(Context context, String apiKey) {
	}

	public static void onEvent(String eventId) {
	}
}
