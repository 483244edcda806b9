/*
 * Receiver for failed social posts. It reads the post's timestamp extra and passes it to the
 * activity's updateProgress.
 */
package com.telvora.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SocialPostFailedReceiver extends BroadcastReceiver {

    final MatchResultsContainerActivity activity;
    SocialPostFailedReceiver(MatchResultsContainerActivity activity){
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals("com.hitwicketcricket.worlddomination.ACTION_SOCIAL_POST_FAILED")){
            long timestamp = intent.getLongExtra("com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP", 0);
            // A missing timestamp reads as 0 and is dropped here, so updateProgress only sees
            // timestamps that were actually sent.
            if(timestamp!=0){
                activity.updateProgress(timestamp);
            }
        }
    }
}
