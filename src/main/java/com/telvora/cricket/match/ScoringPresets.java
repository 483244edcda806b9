/*
 * Supplies ten preset WeightedOutcomes tables through static getters. Each table is built with
 * TypeListFactory's builder on the first call and cached in the matching static field for every
 * later call. Most tables give a count to each of the sixteen outcome types in the same order,
 * putting the nonzero counts on one outcome or a small group. boundaryTable and fourSixTable list
 * only a few types, all at 0. Because the tables are static fields, every caller of a getter
 * receives the same instance.
 */
package com.telvora.cricket.match;

public class ScoringPresets {

    /**
     * Each field is null until its getter first runs, and from then on holds that getter's built
     * table for the life of the class.
     */
    private static WeightedOutcomes sixTable = null;
    private static WeightedOutcomes fourTable = null;
    private static WeightedOutcomes boundaryRateTable = null;
    private static WeightedOutcomes dismissalRateTable = null;
    private static WeightedOutcomes singlesTable = null;
    private static WeightedOutcomes wicketTable = null;
    private static WeightedOutcomes boundaryTable = null;
    private static WeightedOutcomes fourSixTable = null;
    private static WeightedOutcomes noBallTable = null;
    private static WeightedOutcomes noRunTable = null;

    public static WeightedOutcomes sixTable() {
        // The null check means the build runs once; later calls skip to the return.
        if (sixTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // Every type is listed explicitly, with only SIX at 100 and the rest at 0. The third
            // argument is true for every entry in this class.
            oc.addCountOverlay(OutcomeType.NORUN, 0, true)
                .addCountOverlay(OutcomeType.ONE, 0, true)
                .addCountOverlay(OutcomeType.TWO, 0, true)
                .addCountOverlay(OutcomeType.THREE, 0, true)
                .addCountOverlay(OutcomeType.FOUR, 0, true)
                .addCountOverlay(OutcomeType.SIX, 100, true)
                .addCountOverlay(OutcomeType.LBW, 0, true)
                .addCountOverlay(OutcomeType.RUNOUT, 0, true)
                .addCountOverlay(OutcomeType.BOWLED, 0, true)
                .addCountOverlay(OutcomeType.CAUGHT, 0, true)
                .addCountOverlay(OutcomeType.STUMPED, 0, true)
                .addCountOverlay(OutcomeType.HITWICKET, 0, true)
                .addCountOverlay(OutcomeType.WIDE, 0, true)
                .addCountOverlay(OutcomeType.NOBALL, 0, true)
                .addCountOverlay(OutcomeType.LEGBYE, 0, true)
                .addCountOverlay(OutcomeType.BYE, 0, true);
            // The builder is local, so nothing but the built table outlives this call.
            sixTable = oc.build();
        }
        return sixTable;
    }

    public static WeightedOutcomes fourTable() {
        if (fourTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // Same pattern as sixTable, with FOUR as the only nonzero count.
            oc.addCountOverlay(OutcomeType.NORUN, 0, true)
                .addCountOverlay(OutcomeType.ONE, 0, true)
                .addCountOverlay(OutcomeType.TWO, 0, true)
                .addCountOverlay(OutcomeType.THREE, 0, true)
                .addCountOverlay(OutcomeType.FOUR, 100, true)
                .addCountOverlay(OutcomeType.SIX, 0, true)
                .addCountOverlay(OutcomeType.LBW, 0, true)
                .addCountOverlay(OutcomeType.RUNOUT, 0, true)
                .addCountOverlay(OutcomeType.BOWLED, 0, true)
                .addCountOverlay(OutcomeType.CAUGHT, 0, true)
                .addCountOverlay(OutcomeType.STUMPED, 0, true)
                .addCountOverlay(OutcomeType.HITWICKET, 0, true)
                .addCountOverlay(OutcomeType.WIDE, 0, true)
                .addCountOverlay(OutcomeType.NOBALL, 0, true)
                .addCountOverlay(OutcomeType.LEGBYE, 0, true)
                .addCountOverlay(OutcomeType.BYE, 0, true);
            fourTable = oc.build();
        }
        return fourTable;
    }

    public static WeightedOutcomes noBallTable() {
        if (noBallTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // NOBALL is the only nonzero count, at 100.
            oc.addCountOverlay(OutcomeType.NORUN, 0, true)
                .addCountOverlay(OutcomeType.ONE, 0, true)
                .addCountOverlay(OutcomeType.TWO, 0, true)
                .addCountOverlay(OutcomeType.THREE, 0, true)
                .addCountOverlay(OutcomeType.FOUR, 0, true)
                .addCountOverlay(OutcomeType.SIX, 0, true)
                .addCountOverlay(OutcomeType.LBW, 0, true)
                .addCountOverlay(OutcomeType.RUNOUT, 0, true)
                .addCountOverlay(OutcomeType.BOWLED, 0, true)
                .addCountOverlay(OutcomeType.CAUGHT, 0, true)
                .addCountOverlay(OutcomeType.STUMPED, 0, true)
                .addCountOverlay(OutcomeType.HITWICKET, 0, true)
                .addCountOverlay(OutcomeType.WIDE, 0, true)
                .addCountOverlay(OutcomeType.NOBALL, 100, true)
                .addCountOverlay(OutcomeType.LEGBYE, 0, true)
                .addCountOverlay(OutcomeType.BYE, 0, true);
            noBallTable = oc.build();
        }
        return noBallTable;
    }

    public static WeightedOutcomes noRunTable() {
        if (noRunTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // NORUN is the only nonzero count, at 100.
            oc.addCountOverlay(OutcomeType.NORUN, 100, true)
                .addCountOverlay(OutcomeType.ONE, 0, true)
                .addCountOverlay(OutcomeType.TWO, 0, true)
                .addCountOverlay(OutcomeType.THREE, 0, true)
                .addCountOverlay(OutcomeType.FOUR, 0, true)
                .addCountOverlay(OutcomeType.SIX, 0, true)
                .addCountOverlay(OutcomeType.LBW, 0, true)
                .addCountOverlay(OutcomeType.RUNOUT, 0, true)
                .addCountOverlay(OutcomeType.BOWLED, 0, true)
                .addCountOverlay(OutcomeType.CAUGHT, 0, true)
                .addCountOverlay(OutcomeType.STUMPED, 0, true)
                .addCountOverlay(OutcomeType.HITWICKET, 0, true)
                .addCountOverlay(OutcomeType.WIDE, 0, true)
                .addCountOverlay(OutcomeType.NOBALL, 0, true)
                .addCountOverlay(OutcomeType.LEGBYE, 0, true)
                .addCountOverlay(OutcomeType.BYE, 0, true);
            noRunTable = oc.build();
        }
        return noRunTable;
    }

    public static WeightedOutcomes boundaryRateTable() {
        if (boundaryRateTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // FOUR and SIX each get 100 divided by their own weight, truncated by the int cast, so
            // count times weight comes to about 100 for each. A weight of 3.0 would give 33, and
            // any weight above 100 truncates the count to 0.
            oc.addCountOverlay(OutcomeType.NORUN, 0, true)
                .addCountOverlay(OutcomeType.ONE, 0, true)
                .addCountOverlay(OutcomeType.TWO, 0, true)
                .addCountOverlay(OutcomeType.THREE, 0, true)
                .addCountOverlay(OutcomeType.FOUR, (int) (100.0 / OutcomeType.FOUR.weight), true)
                .addCountOverlay(OutcomeType.SIX, (int) (100.0 / OutcomeType.SIX.weight), true)
                .addCountOverlay(OutcomeType.LBW, 0, true)
                .addCountOverlay(OutcomeType.RUNOUT, 0, true)
                .addCountOverlay(OutcomeType.BOWLED, 0, true)
                .addCountOverlay(OutcomeType.CAUGHT, 0, true)
                .addCountOverlay(OutcomeType.STUMPED, 0, true)
                .addCountOverlay(OutcomeType.HITWICKET, 0, true)
                .addCountOverlay(OutcomeType.WIDE, 0, true)
                .addCountOverlay(OutcomeType.NOBALL, 0, true)
                .addCountOverlay(OutcomeType.LEGBYE, 0, true)
                .addCountOverlay(OutcomeType.BYE, 0, true);
            // Weights are read only on this first build, so a later change to an OutcomeType
            // weight does not reach the cached table.
            boundaryRateTable = oc.build();
        }
        return boundaryRateTable;
    }

    public static WeightedOutcomes dismissalRateTable() {
        if (dismissalRateTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // Nonzero counts go to SIX, LBW, BOWLED and HITWICKET, each being a target divided by
            // that type's weight. The targets 400, 175, 175 and 50 mean the sixes alone equal the
            // three dismissal types combined (175 + 175 + 50 = 400) before truncation. A weight
            // above its target truncates that count to 0.
            oc.addCountOverlay(OutcomeType.NORUN, 0, true)
                .addCountOverlay(OutcomeType.ONE, 0, true)
                .addCountOverlay(OutcomeType.TWO, 0, true)
                .addCountOverlay(OutcomeType.THREE, 0, true)
                .addCountOverlay(OutcomeType.FOUR, 0, true)
                .addCountOverlay(OutcomeType.SIX, (int) (400.0 / OutcomeType.SIX.weight), true)
                .addCountOverlay(OutcomeType.LBW, (int) (175.0 / OutcomeType.LBW.weight), true)
                .addCountOverlay(OutcomeType.RUNOUT, 0, true)
                .addCountOverlay(OutcomeType.BOWLED, (int) (175.0 / OutcomeType.BOWLED.weight), true)
                .addCountOverlay(OutcomeType.CAUGHT, 0, true)
                .addCountOverlay(OutcomeType.STUMPED, 0, true)
                .addCountOverlay(OutcomeType.HITWICKET, (int) (50.0 / OutcomeType.HITWICKET.weight), true)
                .addCountOverlay(OutcomeType.WIDE, 0, true)
                .addCountOverlay(OutcomeType.NOBALL, 0, true)
                .addCountOverlay(OutcomeType.LEGBYE, 0, true)
                .addCountOverlay(OutcomeType.BYE, 0, true);
            dismissalRateTable = oc.build();
        }
        // As with boundaryRateTable, the weights are read only on this first build.
        return dismissalRateTable;
    }

    public static WeightedOutcomes singlesTable() {
        if (singlesTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // Plain counts with no weight division: ONE and TWO at 200 each, THREE 50, FOUR 20 and
            // SIX 10, summing to 480. ONE and TWO therefore each get twenty times the count of
            // SIX.
            oc.addCountOverlay(OutcomeType.NORUN, 0, true)
                .addCountOverlay(OutcomeType.ONE, 200, true)
                .addCountOverlay(OutcomeType.TWO, 200, true)
                .addCountOverlay(OutcomeType.THREE, 50, true)
                .addCountOverlay(OutcomeType.FOUR, 20, true)
                .addCountOverlay(OutcomeType.SIX, 10, true)
                .addCountOverlay(OutcomeType.LBW, 0, true)
                .addCountOverlay(OutcomeType.RUNOUT, 0, true)
                .addCountOverlay(OutcomeType.BOWLED, 0, true)
                .addCountOverlay(OutcomeType.CAUGHT, 0, true)
                .addCountOverlay(OutcomeType.STUMPED, 0, true)
                .addCountOverlay(OutcomeType.HITWICKET, 0, true)
                .addCountOverlay(OutcomeType.WIDE, 0, true)
                .addCountOverlay(OutcomeType.NOBALL, 0, true)
                .addCountOverlay(OutcomeType.LEGBYE, 0, true)
                .addCountOverlay(OutcomeType.BYE, 0, true);
            singlesTable = oc.build();
        }
        return singlesTable;
    }

    public static WeightedOutcomes wicketTable() {
        if (wicketTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // Dismissals only: LBW, RUNOUT, BOWLED and STUMPED at 100, HITWICKET at 50, summing to
            // 450. CAUGHT stays at 0 along with every scoring and extra type.
            oc.addCountOverlay(OutcomeType.NORUN, 0, true)
                .addCountOverlay(OutcomeType.ONE, 0, true)
                .addCountOverlay(OutcomeType.TWO, 0, true)
                .addCountOverlay(OutcomeType.THREE, 0, true)
                .addCountOverlay(OutcomeType.FOUR, 0, true)
                .addCountOverlay(OutcomeType.SIX, 0, true)
                .addCountOverlay(OutcomeType.LBW, 100, true)
                .addCountOverlay(OutcomeType.RUNOUT, 100, true)
                .addCountOverlay(OutcomeType.BOWLED, 100, true)
                .addCountOverlay(OutcomeType.CAUGHT, 0, true)
                .addCountOverlay(OutcomeType.STUMPED, 100, true)
                .addCountOverlay(OutcomeType.HITWICKET, 50, true)
                .addCountOverlay(OutcomeType.WIDE, 0, true)
                .addCountOverlay(OutcomeType.NOBALL, 0, true)
                .addCountOverlay(OutcomeType.LEGBYE, 0, true)
                .addCountOverlay(OutcomeType.BYE, 0, true);
            wicketTable = oc.build();
        }
        return wicketTable;
    }

    public static WeightedOutcomes boundaryTable() {
        if (boundaryTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // Only ONE through SIX are listed, while NORUN and the dismissal and extra types are
            // not, and every listed count is 0.
            oc
                .addCountOverlay(OutcomeType.ONE, 0, true)
                .addCountOverlay(OutcomeType.TWO, 0, true)
                .addCountOverlay(OutcomeType.THREE, 0, true)
                .addCountOverlay(OutcomeType.FOUR, 0, true)
                .addCountOverlay(OutcomeType.SIX, 0, true);
            boundaryTable = oc.build();
        }
        return boundaryTable;
    }

    public static WeightedOutcomes fourSixTable() {
        if (fourSixTable == null) {
            WeightedOutcomesBuilder oc = TypeListFactory.createWeightedOutcomesBuilder();
            // Lists only FOUR and SIX, both at 0.
            oc.addCountOverlay(OutcomeType.FOUR, 0, true)
                .addCountOverlay(OutcomeType.SIX, 0, true);
            fourSixTable = oc.build();
        }
        return fourSixTable;
    }

}
