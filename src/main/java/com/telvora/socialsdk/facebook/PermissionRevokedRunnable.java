/*
 * Tells the request callback's listener that permission was revoked, when run on the UI thread.
 */
package com.telvora.socialsdk.facebook;

class PermissionRevokedRunnable implements Runnable {
	final FacebookRequestCallback parent;

	PermissionRevokedRunnable(FacebookRequestCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.listener.onPermissionRevoked();
	}
}
