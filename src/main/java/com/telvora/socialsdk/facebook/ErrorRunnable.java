/*
 * Hands a stored exception to the request callback's listener when run, which happens on the UI
 * thread.
 */
package com.telvora.socialsdk.facebook;

class ErrorRunnable implements Runnable {
	final FacebookRequestCallback parent;
	final Exception error;

	ErrorRunnable(FacebookRequestCallback parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void run() {
		parent.listener.onError(error);
	}
}
