/*
 * Finishes the activity held by an options auto-play runner, once posted after its auto-play.
 */
package com.telvora.cricket;

class AutoPlayFinishTask implements Runnable {
	
	final AutoPlayWithOptionsRunnable runner;
	
	AutoPlayFinishTask(AutoPlayWithOptionsRunnable autoPlayWithOptionsRunnable) {
		runner = autoPlayWithOptionsRunnable;
	}

	@Override
	public void run() {
		runner.activity.finish();
	}

}
