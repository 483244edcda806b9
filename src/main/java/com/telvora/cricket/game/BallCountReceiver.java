/*
 * Keeps the ball count label of a PowerUpView current: when a broadcast with the
 * ball-count-changed action arrives, it rewrites the label from the wallet's profile.
 */
package com.telvora.cricket.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvora.cricket.AppConstants;

class BallCountReceiver extends BroadcastReceiver {
	
	final PowerUpView powerUpView;
	
	BallCountReceiver(PowerUpView powerUpView) {
		this.powerUpView = powerUpView;
	}
	
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(AppConstants.ACTION_USER_BALL_COUNT_CHANGED)) {
			// Uses the same "X " prefix that PowerUpView writes on attach, so 12 balls reads "X
			// 12".
			powerUpView.ballCountText.setText("X " + powerUpView.wallet.getProfile().getBalls());
		}
	}
}
