/*
 * Checks that sending a screen-start event and a screen-end event through the application's
 * analytics tracker logs no error from the analytics code.
 */
package com.telvora.cricket.a;

import static org.junit.Assert.assertTrue;

import com.telvora.cricket.CricketApplication;
import com.telvora.cricket.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void aScreenEventReachesEveryTrackerWithoutError() {
		CricketApplication app = (CricketApplication) RuntimeEnvironment.getApplication();
		AnalyticsTracker storage = app.getStorage();
		storage.trackEvent(AnalyticsTracker.EVENT_SCREEN_NAME, "LandingActivity");
		storage.trackEvent(AnalyticsTracker.EVENT_END_SCREEN_NAME, "LandingActivity");
		// Errors from other tags are allowed. Only entries at ERROR level or above whose tag is
		// "AnalyticsManager" or starts with this package fail, and the message names the tag and
		// text.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertTrue(item.tag + ": " + item.msg, item.type < android.util.Log.ERROR
					|| !(item.tag.equals("AnalyticsManager") || item.tag.startsWith("com.telvora.cricket.a.")));
		}
	}
}
