/*
 * Delivers the stored exception to the wrapped callback's listener when run on the UI thread.
 */
package com.telvora.socialsdk.gplus;

class GPlusErrorRunnable implements Runnable {
	final UiThreadCallback parent;
	final Exception error;

	GPlusErrorRunnable(UiThreadCallback parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public void run() {
		parent.listener.onError(error);
	}
}
