/*
 * Broadcast receiver tied to the match results activity. On a social-post-succeeded broadcast it
 * reads the number of balls added or removed and adds it to the activity's score.
 */
package com.telvora.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BallsAddedReceiver extends BroadcastReceiver {

    final MatchResultsContainerActivity activity;
    BallsAddedReceiver(MatchResultsContainerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(AppConstants.ACTION_SOCIAL_POST_SUCCEEDED)){
            // A missing extra reads as 0, so addScore is still called, with zero.
            int added = intent.getIntExtra("com.hitwicketcricket.worlddomination.intent.extra.EXTRA_BALLS_ADDED_OR_REMOVED", 0);
            activity.addScore(added);
        }
    }
    
}
