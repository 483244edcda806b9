/*
 * Sets up, once per process, a repeating inexact alarm that starts DataSyncService with the
 * retrieve-all-social-data action about a day after setup and then about daily. The alarm is
 * scheduled in the constructor, so the first getInstance call does the work and later calls just
 * return the same object.
 */
package com.telvora.cricket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telvora.socialsdk.DataSyncService;
import com.telvora.socialsdk.IntentActions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DailyReminderScheduler {
	/**
	 * Guards creation of the single instance, so concurrent first calls build only one scheduler
	 * and schedule the alarm once per instance creation.
	 */
	private static final Lock LOCK = new ReentrantLock();
	private static DailyReminderScheduler instance;
	private Context context;
	
	private DailyReminderScheduler(Context context) {
		super();
		this.context = context;
		
		scheduleAlarm();
	}
	
	/**
	 * Only the context passed on the first call is kept; contexts passed on later calls are
	 * ignored.
	 */
	public static DailyReminderScheduler getInstance(Context context) {
		Lock lock  = LOCK;
		lock.lock();
		try {
			if (instance == null) {
				instance = new DailyReminderScheduler(context);
			}
			return instance;
		} finally {
			lock.unlock();
		}
		
	}
	
	private void scheduleAlarm() {
		Intent intent = DataSyncService.newIntent(context);
		intent.setAction(IntentActions.ACTION_RETRIEVE_ALL_SOCIAL_DATA);
		
		// Request code 0 with the same intent yields the same PendingIntent on each run, so
		// scheduling again replaces the earlier alarm instead of adding a second one.
		PendingIntent alarmIntent = 
				PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, used both as the delay to the first
		// trigger and as the repeat interval.
		long offset = 24 * 60 * 60 * 1000L;
		long triggerTimeMs = System.currentTimeMillis() + offset;
		
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC uses wall-clock time and does not wake the device; a trigger that comes due while
		// the device is asleep is delivered on the next wake.
		alarmManager.setInexactRepeating(AlarmManager.RTC, triggerTimeMs, offset,
				alarmIntent);
	}
}
