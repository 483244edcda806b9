/*
 * Finishes the test play activity held by the auto-play task when run.
 */
package com.telvora.cricket;

class AutoPlayFinishRunnable implements Runnable {
	
	final AutoPlayRunnable autoPlayTask;
	
	AutoPlayFinishRunnable(AutoPlayRunnable task) {
		autoPlayTask = task;
	}

	@Override
	public void run() {
		autoPlayTask.activity.finish();
	}

}
