/*
 * Plays a MatchEngine to its end without input, drawing and recording each ball until isComplete
 * reports true.
 */
package com.telvora.cricket.match;

public class MatchAutoPlayer {

	private MatchEngine match;

	public MatchAutoPlayer(MatchEngine match) {
		this.match = match;
	}

	public void autoPlay() {
		match.startMatch();
		while (!match.isComplete()) {
			PositionOutcome positionOutcome = match.nextBall();
			match.recordBall(positionOutcome);
		}
	}
}
