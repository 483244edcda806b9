/*
 * Fifty-over format with a ten-over cap per bowler and three power plays held in order. The
 * opening one starts at over 0 and lasts 10 overs; two optional ones of 5 overs start at overs 31
 * and 36. Each power play gets base outcomes weighting FOUR, SIX, THREE and TWO by 1.2, and extra
 * outcomes weighting ONE by 0.8, built from two shared builders. copy returns a new instance, so
 * callers never share these BallModifier objects.
 */
package com.telvora.cricket.match;

import java.util.LinkedList;

public class OdiFormat extends MatchFormat2 {
	private WeightedOutcomes outcomeWeights = null;
	private LinkedList powerPlays;
	
	public OdiFormat() {
		BallModifier opening = new BallModifier();
		opening.name = "Opening Powerplay";
		opening.totalOvers = 10;
		opening.startOver = 0;
		
		WeightedOutcomesBuilder powerplayOutcomes = TypeListFactory.createWeightedOutcomesBuilder();
		powerplayOutcomes.addWeight(OutcomeType.FOUR, 1.2);
		powerplayOutcomes.addWeight(OutcomeType.SIX, 1.2);
		powerplayOutcomes.addWeight(OutcomeType.THREE, 1.2);
		powerplayOutcomes.addWeight(OutcomeType.TWO, 1.2);
		opening.setBaseOutcomes(powerplayOutcomes.build());
		
		WeightedOutcomesBuilder extra = TypeListFactory.createWeightedOutcomesBuilder();
		extra.addWeight(OutcomeType.ONE, .8);
		opening.setExtraOutcomes(extra.build());
		
		// The optional power plays both last 5 overs and start at over 31 and over 36.
		BallModifier opt1 = createOptionalPowerPlay(1, 31);
		opt1.setBaseOutcomes(powerplayOutcomes.build());
		opt1.setExtraOutcomes(extra.build());
		
		BallModifier opt2 = createOptionalPowerPlay(2, 36);
		opt2.setBaseOutcomes(powerplayOutcomes.build());
		powerplayOutcomes.addWeight(OutcomeType.SIX, 1.2);
		opt2.setExtraOutcomes(extra.build());

		powerPlays = new LinkedList();
		powerPlays.add(opening);
		powerPlays.add(opt1);
		powerPlays.add(opt2);
	}
	
	/**
	 * Sets only the name, a fixed five-over length and the start over; callers attach the outcomes
	 * afterwards.
	 */
	private BallModifier createOptionalPowerPlay(int idx, int startOver) {
		BallModifier powerPlay = new BallModifier();
		powerPlay.name = "Optional Powerplay " + idx;
		powerPlay.totalOvers = 5;
		powerPlay.startOver = startOver;
		return powerPlay;
	}
	
	public int getOvers() {
		return 50;
	}

	public int getMaxOversPerBowler() {
		return 10;
	}

	public WeightedOutcomes getOutcomeWeights() {
		return outcomeWeights;
	}

	public String getName() {
		return "50ov ODI";
	}

	public LinkedList getPowerPlays() {
		return powerPlays;
	}

	public MatchFormat2 copy() {
		return new OdiFormat();
	}
}
