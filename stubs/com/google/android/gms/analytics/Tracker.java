// Stand-in for a Google Analytics tracker: hits stay on the device.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
	public void setAppName(String appName) {
	}

	public void setScreenName(String screenName) {
	}

	public void send(Map<String, String> params) {
	}
}
