/*
 * Passes the reply Bundle, whose "response" key holds the raw reply text, to the request
 * callback's listener when run.
 */
package com.telvora.socialsdk.facebook;

import android.os.Bundle;

class SuccessRunnable implements Runnable {
	final FacebookRequestCallback parent;
	final Bundle bundle;

	SuccessRunnable(FacebookRequestCallback parent, Bundle bundle) {
		this.parent = parent;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		parent.listener.onSuccess(bundle);
	}
}
