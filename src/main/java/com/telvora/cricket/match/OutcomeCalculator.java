/*
 * Turns match positions into a ball outcome through a replaceable OutcomeStrategy, starting with
 * an OutcomePicker for the given engine; setStrategy affects every later getOutcome call.
 */
package com.telvora.cricket.match;

public class OutcomeCalculator {

	private OutcomeStrategy strategy;

	public OutcomeCalculator(MatchEngine matchEngine) { 
		this.strategy = new OutcomePicker(matchEngine);
	}

	public BallOutcome getOutcome(PositionOutcome positions) {
		return strategy.determineOutcome(positions);
	}

	public void setStrategy(OutcomeStrategy strategy) {
		this.strategy = strategy;
	}
}
