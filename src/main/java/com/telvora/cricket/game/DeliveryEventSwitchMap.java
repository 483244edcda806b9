/*
 * Builds four int tables, each indexed by an enum constant's ordinal and holding a small case
 * number, so a lookup is table[c.ordinal()] and a result of 0 means the constant was given no
 * number. The static block fills them once, in order, when the class first initializes. Each array
 * is sized from values().length, so every ordinal of the enum loaded at run time indexes in range.
 * Each try block guards a single slot, so one failed lookup leaves only that slot at 0.
 */
package com.telvora.cricket.game;

import com.telvora.cricket.match.SecondaryOutcomeType;
import com.telvora.cricket.match.OutcomeType;

/**
 * Ordinal lookup tables for switches over {@link SecondaryOutcomeType}, {@link ShotDirection},
 * {@link BattingTechnique} and {@link OutcomeType}.
 */
class DeliveryEventSwitchMap {
    /**
     * Maps SecondaryOutcomeType ordinals to case numbers 1 through 8. MISSEDSTUMPING is 4 here but 1 in
     * MatchEventSwitchMap, so each table is only valid for its own switch.
     */
    static final int[] $SwitchMap$com$telvora$cricket$model$Incident = new int[SecondaryOutcomeType.values().length];
    /**
     * Only three of the eleven ShotDirection constants are numbered: LATE_CUT 1, LEG_GLANCE 2 and
     * STRAIGHT_DRIVE 3. The other eight, such as COVER_DRIVE, read 0.
     */
    static final int[] $SwitchMap$com$telvora$cricket$game$ShotDirection;
    /**
     * Each of the eight BattingTechnique constants gets a distinct number, in an order unlike the
     * declaration. By ordinal the table reads 6, 7, 3, 1, 4, 5, 2, 8, so HOOK, declared fourth
     * with ordinal 3, maps to 1.
     */
    static final int[] $SwitchMap$com$telvora$cricket$game$BattingTechnique;
    static final int[] $SwitchMap$com$telvora$cricket$model$Outcome;

    static {
        try {
            // NoSuchFieldError is raised when the named constant is absent from the enum loaded at
            // run time. Catching it leaves that slot at 0 and lets the following slots and the
            // class initialization complete.
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.MISSEDCATCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.MISSEDCAUGHTANDBOWLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.ABORTEDRUN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.MISSEDSTUMPING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.OVERTHROWS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.LBWAPPEAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.LOFTEDSHOT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.OUTSIDEEDGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        // Assigned inside the block, after the Incident slots are filled, which is the single
        // assignment this final field allows.
        $SwitchMap$com$telvora$cricket$game$ShotDirection = new int[ShotDirection.values().length];

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.LATE_CUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.LEG_GLANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.STRAIGHT_DRIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        // All eight declared constants are numbered below, so no slot reads 0 while the enum keeps
        // those eight.
        $SwitchMap$com$telvora$cricket$game$BattingTechnique = new int[BattingTechnique.values().length];

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.HOOK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.LEG_FLICK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.SQUARE_DRIVE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.LOFTED_OUT_OF_CREASE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.LOFTED_STRAIGHT_DRIVE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.DEFENSE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.EVADE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            // HIT_WICKET is numbered 8 here, while MatchEventSwitchMap gives it no number and
            // leaves it at 0.
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.HIT_WICKET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        // Sixteen outcomes are numbered, covering every OutcomeType constant named in these tables,
        // including ONE, TWO and THREE, which no other table lists.
        $SwitchMap$com$telvora$cricket$model$Outcome = new int[OutcomeType.values().length];

        try {
            // Numbers follow the order of these blocks, from NORUN as 1 to NOBALL as 16,
            // independent of where each constant sits in OutcomeType.
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.NORUN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.ONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.TWO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.THREE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.FOUR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.SIX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.LEGBYE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.BYE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            // BOWLED is 9 here but 5 in MatchEventSwitchMap and 4 in OutcomeSwitchMap2, so a
            // number from one table can't be read against another.
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.BOWLED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.LBW.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.HITWICKET.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.RUNOUT.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.CAUGHT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.STUMPED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }

        try {
            // WIDE is 15 here, while OutcomeSwitchMap2 numbers it 9 and MatchEventSwitchMap not at
            // all.
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.WIDE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.NOBALL.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
    }
}
