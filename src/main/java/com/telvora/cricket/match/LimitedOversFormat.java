/*
 * Defines a limited-overs format of 5 overs, 4 wickets and 1 over per bowler, with a matching
 * display name. The constructor builds two one-over powerplay modifiers that reweight ball
 * outcomes: an opening one starting at over 2, and an optional one from createPhase starting at
 * over 4. getPowerPlays returns them in that order. copy builds a fresh instance, so each copy
 * gets its own list and its own modifiers.
 */
package com.telvora.cricket.match;

import java.util.LinkedList;

public class LimitedOversFormat extends MatchFormat2 {

    private WeightedOutcomes bonusScoring = null;
    private LinkedList powerplays;

    public LimitedOversFormat() {
        BallModifier bm;
        BallModifier optional;
        WeightedOutcomesBuilder oc;
        WeightedOutcomesBuilder oc2;
        bm = new BallModifier();
        bm.name = "Opening Powerplay";
        bm.totalOvers = 1;
        bm.startOver = 2;
        oc = TypeListFactory.createWeightedOutcomesBuilder();
        oc.addWeight(OutcomeType.FOUR, 1.03);
        oc.addWeight(OutcomeType.SIX, 1.03);
        oc.addWeight(OutcomeType.THREE, 1.10);
        oc.addWeight(OutcomeType.TWO, 1.20);
        bm.setBaseOutcomes(oc.build());
        oc2 = TypeListFactory.createWeightedOutcomesBuilder();
        oc2.addWeight(OutcomeType.CAUGHT, 0.80);
        oc2.addWeight(OutcomeType.ONE, 0.40);
        oc2.addWeight(OutcomeType.NORUN, 1.1);
        bm.setExtraOutcomes(oc2.build());
        // The optional powerplay builds on top of the opening weights
        optional = createPhase(1, 4);
        // Adds to the same builder already built for the opening phase, then builds it again. oc2
        // is built a second time with no changes, so both phases get extras from the same entries.
        oc.addWeight(OutcomeType.SIX, 1.1);
        oc.addWeight(OutcomeType.FOUR, 1.1);
        optional.setBaseOutcomes(oc.build());
        optional.setExtraOutcomes(oc2.build());

        powerplays = new LinkedList();
        powerplays.add(bm);
        powerplays.add(optional);
    }

    /**
     * Every phase built here lasts one over; only the start over and the number in its name vary.
     */
    private BallModifier createPhase(final int num, final int startOver) {
        BallModifier bm = new BallModifier();
        bm.name = "Optional Powerplay " + num;
        bm.totalOvers = 1;
        bm.startOver = startOver;
        return bm;
    }

    @Override
    public int getOvers() {
        return 5;
    }

    @Override
    public int getMaxOversPerBowler() {
        return 1;
    }

    @Override
    public WeightedOutcomes getOutcomeWeights() {
        return bonusScoring;
    }

    @Override
    public LinkedList getPowerPlays() {
        return powerplays;
    }

    @Override
    public int getMaxWickets() {
        return 4;
    }

    @Override
    public MatchFormat2 copy() {
        return new LimitedOversFormat();
    }

    @Override
    public String getName() {
        return "5 ov/4 wkts";
    }

}
