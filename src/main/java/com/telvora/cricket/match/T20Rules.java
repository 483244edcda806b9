/*
 * Defines a 20-over format with at most four overs per bowler and two phases that rescale outcome
 * weights: an opening powerplay and a later slog-overs phase. Both phases are built in the
 * constructor and returned, in that order, by getPowerPlays.
 */
package com.telvora.cricket.match;

import java.util.LinkedList;

public class T20Rules extends MatchFormat2 {
	
	private WeightedOutcomes strategy = null;
	private LinkedList phases = null;

	public T20Rules() {
	    BallModifier mod = new BallModifier();
	    mod.name = "Opening Powerplay";
	    mod.totalOvers = 6;
	    mod.startOver = 0;
	    
	    WeightedOutcomesBuilder base = TypeListFactory.createWeightedOutcomesBuilder();
	    base.addWeight(OutcomeType.FOUR, 1.05);
	    base.addWeight(OutcomeType.SIX, 1.05);
        base.addWeight(OutcomeType.THREE, 1.10);
        base.addWeight(OutcomeType.TWO, 1.10);
        mod.setBaseOutcomes(base.build());

	    WeightedOutcomesBuilder extra = TypeListFactory.createWeightedOutcomesBuilder();
	    extra.addWeight(OutcomeType.CAUGHT, 0.8);
        extra.addWeight(OutcomeType.ONE, 0.4);
        extra.addWeight(OutcomeType.NORUN, 1.2);
        mod.setExtraOutcomes(extra.build());

        
	    // The second phase reuses the same two builders, so its outcome lists start from every
	    // weight already added for the opening phase before the additions below.
	    BallModifier mod2 = new BallModifier();
        mod2.name = "Slog Overs Power Hitting";
        mod2.totalOvers = 5;
        mod2.startOver = 16;
        
        base.addWeight(OutcomeType.SIX, 1.1);
        base.addWeight(OutcomeType.FOUR, 1.1);
        
        extra.addWeight(OutcomeType.NORUN, 0.9);
        extra.addWeight(OutcomeType.ONE, 1.0);
        extra.addWeight(OutcomeType.CAUGHT, 1.0);
        mod2.setBaseOutcomes(base.build());
        mod2.setExtraOutcomes(extra.build());
        
        phases = new LinkedList();
        phases.add(mod);
        phases.add(mod2);
	}

	/**
     * {@inheritDoc}
     */
    @Override
    public int getOvers() {
        return 20;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getMaxOversPerBowler() {
        return 4;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public WeightedOutcomes getOutcomeWeights() {
        return strategy;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public LinkedList getPowerPlays() {
        return phases;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MatchFormat2 copy() {
        // Builds a new instance, so the copy gets its own phase objects instead of sharing these.
        return new T20Rules();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return "T20 20 ov";
    }

}
