/*
 * On any broadcast it receives, calls DailyReminderScheduler.getInstance with the given context
 * and discards the result.
 */
package com.telvora.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		DailyReminderScheduler.getInstance(context);
	}
}
