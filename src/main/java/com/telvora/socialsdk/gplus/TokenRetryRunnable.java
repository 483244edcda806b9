/*
 * GPlusTokenTask posts this three seconds after starting a recovery activity; it shows a long
 * toast asking the user to log in, then cancels the owner dialog.
 */
package com.telvora.socialsdk.gplus;

import android.widget.Toast;

class TokenRetryRunnable implements Runnable {

	final GPlusTokenTask task;

	TokenRetryRunnable(GPlusTokenTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(
				task.owner.getContext(),
				"Launching Google Plus Application momentarily.  Please login first.",
				Toast.LENGTH_LONG
		).show();

		task.owner.dismissWithCancel();

	}


}
