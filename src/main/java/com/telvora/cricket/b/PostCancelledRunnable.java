/*
 * Dismisses the progress dialog, shows a short "cancelled" toast, and then broadcasts
 * ACTION_SOCIAL_POST_FAILED so that listeners learn no post was made.
 */
package com.telvora.cricket.b;

import android.widget.Toast;

import com.app.resources.StringRes;

class PostCancelledRunnable implements Runnable {
	final SocialPostTask task;
	
	PostCancelledRunnable(SocialPostTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.progressDialog.dismiss(); 
		
		Toast.makeText(
				task.activity,
				StringRes.cancelled,
				Toast.LENGTH_SHORT
		).show();
		
		task.sendFailureBroadcast(); 
	}
}
