package com.telvora.cricket;

import com.telvora.cricket.match.MatchAutoPlayer;

/**
 * Works like AutoPlayRunnable. It runs autoplay, then finishes the activity one second later
 * through AutoPlayFinishTask, and it also carries three option flags.
 */
class AutoPlayWithOptionsRunnable implements Runnable {

	final MatchAutoPlayer game;
	final TestPlayGameActivity activity;
	final boolean optionOne;
	final boolean optionTwo;
	final boolean optionThree;
	AutoPlayWithOptionsRunnable(TestPlayGameActivity teamSelectActivity, MatchAutoPlayer autoPlayer,
			boolean optionOne2, boolean optionTwo2, boolean optionThree2) {
		this.activity = teamSelectActivity;
		this.game = autoPlayer;
		this.optionOne = optionOne2;
		this.optionTwo = optionTwo2;
		this.optionThree = optionThree2;
	}

	@Override
	public void run() {
		game.autoPlay();
		activity.handler.postDelayed(new AutoPlayFinishTask(this), 1000);
	}

}
