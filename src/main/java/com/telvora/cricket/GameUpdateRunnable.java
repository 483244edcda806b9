/*
 * Runnable that rebuilds the GameActivity's game screen and then attaches its controls, in that
 * order.
 */
package com.telvora.cricket;

class GameUpdateRunnable implements Runnable {
	final GameActivity activity;
	
	GameUpdateRunnable(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.initGameScreen();
		activity.attachControls();
	}
}
