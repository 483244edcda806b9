/*
 * Runs on the UI thread after a successful post. It records the post if needed, credits the reward
 * balls, shows a toast, broadcasts success and only then dismisses the progress dialog. For a
 * requestCode of 5, applyBalls(5) is called, the toast reads "You have earned " plus
 * getBallsText(5) plus " for sharing", and the broadcast extra is 5.
 */
package com.telvora.cricket.b;

import android.content.Intent;
import android.widget.Toast;

import com.telvora.cricket.AppConstants;

class PostSucceededRunnable implements Runnable {
	final SocialPostTask task;
	
	PostSucceededRunnable(SocialPostTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Bundle.getLong returns 0 for a missing "id" key, so the post goes into history only when
		// the params carry a nonzero id.
		if (task.params.getLong("id") != 0) {
            task.getDataManager()
                .recordPosted(this.task.postData);
		}
		
        // requestCode, taken from the request's rewardBalls, is the ball count. The same number is
        // shown in the Toast and sent as EXTRA_BALLS_ADDED_OR_REMOVED.
        task.outer.appConfig.getProfile().applyBalls(task.requestCode);
        Toast.makeText(
                this.task.activity,
                "You have earned "
                        + this.task.outer
                                .getSessionHelper()
                                .getBallsText(this.task.requestCode)
                        + " for sharing",
                Toast.LENGTH_SHORT
        ).show();
        
		// Receivers read the reward from EXTRA_BALLS_ADDED_OR_REMOVED.
		Intent intent = new Intent(AppConstants.ACTION_SOCIAL_POST_SUCCEEDED);
		intent.putExtra(
				AppConstants.EXTRA_BALLS_ADDED_OR_REMOVED,
				task.requestCode
		);
		
		task.outer.sendBroadcast(intent);
        task.progressDialog.dismiss();
	}
}
