/*
 * Dismisses the progress dialog, shows a short toast that the publish action failed, and then
 * broadcasts ACTION_SOCIAL_POST_FAILED carrying the post's timestamp.
 */
package com.telvora.cricket.b;

import android.widget.Toast;

import com.app.resources.StringRes;

class PostFailedRunnable implements Runnable {
	final SocialPostTask task;
	
	PostFailedRunnable(SocialPostTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.progressDialog.dismiss(); 
		
		Toast.makeText(
				task.activity,
				StringRes.the_publish_action_could_not_be_completed,
				Toast.LENGTH_SHORT
		).show();
		
		task.sendFailureBroadcast(); 
	}
}
