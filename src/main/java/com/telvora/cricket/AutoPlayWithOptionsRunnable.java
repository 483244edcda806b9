/*
 * Works like AutoPlayRunnable but also carries bronze, silver and gold award flags. Run auto-plays
 * the match, then posts AutoPlayFinishTask, which finishes the activity after a 1000 ms delay.
 */
package com.telvora.cricket;

import com.telvora.cricket.match.MatchAutoPlayer;

class AutoPlayWithOptionsRunnable implements Runnable {

	final MatchAutoPlayer game;
	final TestPlayGameActivity activity;
	final boolean awardBronze;
	final boolean awardSilver;
	final boolean awardGold;
	AutoPlayWithOptionsRunnable(TestPlayGameActivity activity, MatchAutoPlayer autoPlayer,
			boolean awardBronze, boolean awardSilver, boolean awardGold) {
		this.activity = activity;
		this.game = autoPlayer;
		this.awardBronze = awardBronze;
		this.awardSilver = awardSilver;
		this.awardGold = awardGold;
	}

	@Override
	public void run() {
		game.autoPlay();
		activity.handler.postDelayed(new AutoPlayFinishTask(this), 1000);
	}

}
