/*
 * Receiver that refreshes the landing activity's balls text whenever a user-ball-count-changed
 * broadcast arrives. Other actions are ignored.
 */
package com.telvora.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LandingReceiver extends BroadcastReceiver {

    final LandingActivity activity;
    LandingReceiver(LandingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(AppConstants.ACTION_USER_BALL_COUNT_CHANGED)){
            activity.updateBallsText();
        }
    }
}
