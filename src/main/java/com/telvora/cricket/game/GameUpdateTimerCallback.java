/*
 * An engine timer callback that posts a GameUpdateRunnable so that GameScene.startGame runs on the
 * activity's UI thread.
 */
package com.telvora.cricket.game;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

class GameUpdateTimerCallback implements ITimerCallback {
	final GameScene game;
	
	GameUpdateTimerCallback(GameScene scene) {
		this.game = scene;
	}

	@Override
	public void onTimePassed(TimerHandler handler) {
		game.gameActivity.runOnUiThread(new GameUpdateRunnable(this));
	}
};
