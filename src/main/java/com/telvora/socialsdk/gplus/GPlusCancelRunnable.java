/*
 * Reports a cancellation to the wrapped callback's listener when run on the UI thread.
 */
package com.telvora.socialsdk.gplus;

class GPlusCancelRunnable implements Runnable {
	final UiThreadCallback parent;

	GPlusCancelRunnable(UiThreadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.listener.onCancel();
	}
}
