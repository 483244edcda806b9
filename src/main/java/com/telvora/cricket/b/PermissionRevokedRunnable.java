/*
 * Dismisses the post's progress dialog and shows a short toast that the permission was revoked.
 * Unlike the cancel and failure runnables, it sends no failure broadcast.
 */
package com.telvora.cricket.b;

import android.widget.Toast;

import com.app.resources.StringRes;

class PermissionRevokedRunnable implements Runnable {
	final SocialPostTask task;
	
	PermissionRevokedRunnable(SocialPostTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.progressDialog.dismiss();
		
		Toast.makeText(
				task.activity,
				StringRes.you_have_revoked_the_apps_permission,
				Toast.LENGTH_SHORT
		).show();
	}
}
