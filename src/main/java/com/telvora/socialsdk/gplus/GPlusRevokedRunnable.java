/*
 * Reports revoked permission to the wrapped callback's listener when run on the UI thread.
 */
package com.telvora.socialsdk.gplus;

class GPlusRevokedRunnable implements Runnable {
	final UiThreadCallback parent;

	GPlusRevokedRunnable(UiThreadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.listener.onPermissionRevoked();
	}
}
