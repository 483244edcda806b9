/*
 * A ten-over match format with at most two overs per bowler, defining two powerplay phases that
 * change outcome weights. Each phase gets base and extra weighted outcomes built once in the
 * constructor. getPowerPlays returns the phases in list order, opening first.
 */
package com.telvora.cricket.match;

import java.util.LinkedList;

public class TenOverFormat extends MatchFormat2 {
    private WeightedOutcomes rules = null;
    private LinkedList phases;

    public TenOverFormat() {
        super();

        // configure powerPlays
        BallModifier opening = new BallModifier();
        // The opening phase covers three overs from startOver 2. It raises the weights of scoring
        // shots and, in the extra set, lowers catches and singles while raising dot balls.
        opening.name = "Opening Powerplay";
        opening.totalOvers = 3;
        opening.startOver = 2;
        WeightedOutcomesBuilder builder = TypeListFactory.createWeightedOutcomesBuilder();
        builder.addWeight(OutcomeType.FOUR, 1.05);
        builder.addWeight(OutcomeType.SIX, 1.05);
        builder.addWeight(OutcomeType.THREE, 1.1);
        builder.addWeight(OutcomeType.TWO, 1.1);
        opening.setBaseOutcomes(builder.build());
        WeightedOutcomesBuilder builder2 = TypeListFactory.createWeightedOutcomesBuilder();
        builder2.addWeight(OutcomeType.CAUGHT, 0.8);
        builder2.addWeight(OutcomeType.ONE, 0.4);
        builder2.addWeight(OutcomeType.NORUN, 1.2);
        opening.setExtraOutcomes(builder2.build());

        // slog overs reuse the opening builders with changed weights
        BallModifier overs38 = new BallModifier();
        overs38.name = "Slog Overs Power Hitting";
        overs38.totalOvers = 3;
        overs38.startOver = 8;
        // These weights are added after the opening phase's outcomes were built and before the
        // slog phase's build() calls.
        builder.addWeight(OutcomeType.SIX, 1.1);
        builder.addWeight(OutcomeType.FOUR, 1.1);
        builder2.addWeight(OutcomeType.NORUN, 0.9);
        builder2.addWeight(OutcomeType.ONE, 1.0);
        builder2.addWeight(OutcomeType.CAUGHT, 1.0);
        overs38.setBaseOutcomes(builder.build());
        overs38.setExtraOutcomes(builder2.build());

        phases = new LinkedList();
        phases.add(opening);
        phases.add(overs38);

    }

    @Override
    public int getOvers() {
        return 10;
    }

    @Override
    public int getMaxOversPerBowler() {
        return 2;
    }

    @Override
    public WeightedOutcomes getOutcomeWeights() {
        return rules;
    }

    @Override
    public LinkedList getPowerPlays() {
        return phases;
    }

    /**
     * Returns a fresh instance, so the copy gets its own newly built phase list.
     */
    @Override
    public MatchFormat2 copy() {
        return new TenOverFormat();
    }

    @Override
    public String getName() {
        return "10 ov/10 wkts";
    }

}
