/*
 * Receiver tied to the get-more-balls screen that refreshes the displayed ball count whenever the
 * ball-count-changed broadcast arrives; any other action is ignored.
 */
package com.telvora.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class RefreshBroadcastReceiver extends BroadcastReceiver {
    RefreshBroadcastReceiver(final GetMoreBallsActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(AppConstants.ACTION_USER_BALL_COUNT_CHANGED))
            this.activity.updateBallCountText();
    }

    final GetMoreBallsActivity activity;
}
