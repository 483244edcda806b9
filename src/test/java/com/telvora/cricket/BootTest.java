/*
 * Simulates a restart by dropping all pending alarms and resetting app state through TestApp. It
 * then delivers ACTION_BOOT_COMPLETED to BootReceiver and checks the next scheduled alarm. That
 * alarm's PendingIntent must carry ACTION_RETRIEVE_ALL_SOCIAL_DATA and target
 * HitWicketCricketSocialDataRetrievalService.
 */
package com.telvora.cricket;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.telvora.socialsdk.IntentActions;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void bootSchedulesTheDailySyncAgain() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The body is empty because getNextScheduledAlarm removes each alarm it returns, so the
		// loop drains them all.
		while (alarms.getNextScheduledAlarm() != null) {
			// a restart clears the alarms and the process
		}
		TestApp.reset();

		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		// peekNextScheduledAlarm leaves the alarm in place, and getSavedIntent reads the intent
		// that the PendingIntent was built from.
		Intent sync = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(IntentActions.ACTION_RETRIEVE_ALL_SOCIAL_DATA, sync.getAction());
		assertEquals(HitWicketCricketSocialDataRetrievalService.class.getName(), sync.getComponent().getClassName());
	}
}
