package com.telvora.cricket.game;

/**
 * Show the game info (batsman score) and scoreboard. 
 * 
 */
class ScoreboardUpdateTask implements Runnable {
	/**
	 * The scoreboard that is called back when the delayed post from computeDuration fires.
	 */
	final ScoreboardScene scene;
	
	ScoreboardUpdateTask(ScoreboardScene scoreboard) {
		this.scene = scoreboard;
	}
	
	@Override
	public void run() {
		scene.onUpdateScoreboardAndShowGameInfoOverlay();
	}
}
