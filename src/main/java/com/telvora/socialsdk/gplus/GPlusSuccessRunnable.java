/*
 * Passes the reply Bundle to the wrapped callback's listener when run, so the listener sees it on
 * the UI thread.
 */
package com.telvora.socialsdk.gplus;

import android.os.Bundle;

class GPlusSuccessRunnable implements Runnable {
	final UiThreadCallback parent;
	final Bundle bundle;

	GPlusSuccessRunnable(UiThreadCallback parent, Bundle bundle) {
		this.parent = parent;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		parent.listener.onSuccess(bundle);
	}
}
