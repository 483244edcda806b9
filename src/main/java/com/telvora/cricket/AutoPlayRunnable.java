/*
 * Auto-plays the match, then posts AutoPlayFinishRunnable on the activity's handler so the
 * activity finishes 1000 ms later.
 */
package com.telvora.cricket;

import com.telvora.cricket.match.MatchAutoPlayer;

class AutoPlayRunnable implements Runnable {

	final MatchAutoPlayer game;
	final TestPlayGameActivity activity;
	AutoPlayRunnable(TestPlayGameActivity activity, MatchAutoPlayer game )
	{
		this.activity = activity;
		this.game = game;
	}
	@Override
	public void run() {
		game.autoPlay();
		activity.handler.postDelayed(new AutoPlayFinishRunnable(this), 1000);
	}

}
