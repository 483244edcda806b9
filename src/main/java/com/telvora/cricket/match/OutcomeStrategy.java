/*
 * Contract for choosing a ball outcome from the current match positions.
 */
package com.telvora.cricket.match;

public interface OutcomeStrategy {
	public BallOutcome determineOutcome(PositionOutcome matchPositions);
}
