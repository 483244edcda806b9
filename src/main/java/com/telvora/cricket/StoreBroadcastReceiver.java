/*
 * Listens for broadcasts and asks the store to refresh its ball count only when the action is the
 * user ball count change; any other action is ignored.
 */
package com.telvora.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

 class StoreBroadcastReceiver extends BroadcastReceiver {
	 final Store store;
	 StoreBroadcastReceiver(Store store)
	 {
		 this.store = store;
	 }
         @Override
         public void onReceive(Context context, Intent intent) {
             if (intent.getAction().equals(AppConstants.ACTION_USER_BALL_COUNT_CHANGED)) {
            	 store.refreshBallCount();
             }
         }
     }
