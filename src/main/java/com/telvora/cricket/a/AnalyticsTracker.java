/*
 * Contract for sending an event name and value to one analytics backend, plus the two shared event
 * names.
 */
package com.telvora.cricket.a;

public interface AnalyticsTracker {
	public void trackEvent(String event, String data);
	public static String EVENT_SCREEN_NAME = "SCREEN_NAME";
	public static String EVENT_END_SCREEN_NAME = "END_SCREEN_NAME";
}
