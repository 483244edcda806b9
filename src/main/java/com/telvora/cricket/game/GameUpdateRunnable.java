/*
 * A Runnable that calls startGame on the GameScene held by its timer callback.
 */
package com.telvora.cricket.game;

class GameUpdateRunnable implements Runnable {
	final GameUpdateTimerCallback timerCallback;

	GameUpdateRunnable(GameUpdateTimerCallback callback) {
		this.timerCallback = callback;
	}

	@Override
	public void run() {
		timerCallback.game.startGame();
	}        		
};
