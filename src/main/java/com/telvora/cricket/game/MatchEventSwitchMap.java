/*
 * Builds six int tables, one per enum, that turn a constant's ordinal into a case number, with 0
 * standing for a constant given no number. The BowlingFocus table is created at its declaration,
 * which runs before the static block. The block then creates and fills the other five in turn.
 * Each array takes its length from the enum's values() at initialization, so every ordinal indexes
 * in range. Each slot is written in its own try block, so a constant missing at run time costs
 * only that slot. The numbers are local to this class and disagree with the other switch-map
 * classes for the same constants.
 */
package com.telvora.cricket.game;

import com.telvora.cricket.match.BowlingFocus;
import com.telvora.cricket.match.SecondaryOutcomeType;
import com.telvora.cricket.match.OutcomeType;

/**
 * Ordinal lookup tables for switches over {@link BowlingFocus}, {@link ShotDirection},
 * {@link BattingTechnique}, {@link OutcomeType}, {@link SecondaryOutcomeType} and {@link BallContact}.
 */
class MatchEventSwitchMap {
    /**
     * Only PACE (1) and LENGTH (2) are numbered, so any other BowlingFocus constant reads 0.
     */
    static final int[] $SwitchMap$com$telvora$cricket$model$BowlingParameter = new int[BowlingFocus.values().length];
    static final int[] $SwitchMap$com$telvora$cricket$game$ShotDirection;
    static final int[] $SwitchMap$com$telvora$cricket$game$BattingTechnique;
    static final int[] $SwitchMap$com$telvora$cricket$model$Outcome;
    static final int[] $SwitchMap$com$telvora$cricket$model$Incident;
    static final int[] $SwitchMap$com$telvora$cricket$game$BallContact;

    static {
        try {
            // A NoSuchFieldError here means PACE is absent from the BowlingFocus loaded at run
            // time. The slot stays 0 and initialization carries on.
            $SwitchMap$com$telvora$cricket$model$BowlingParameter[BowlingFocus.PACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$BowlingParameter[BowlingFocus.LENGTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        // All eleven ShotDirection constants get distinct numbers 1 to 11, in an order unlike the
        // declaration. For example LEG_GLANCE, the last declared with ordinal 10, maps to 2.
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
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.CUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.SQUARE_CUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.HOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.SQUARE_DRIVE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.COVER_DRIVE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.PULL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.OFF_DRIVE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            // STRAIGHT_DRIVE is 10 here but 3 in DeliveryEventSwitchMap.
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.STRAIGHT_DRIVE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$ShotDirection[ShotDirection.ON_DRIVE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }

        // Seven of the eight BattingTechnique constants are numbered. HIT_WICKET is left out, so
        // its slot, at ordinal 7, reads 0.
        $SwitchMap$com$telvora$cricket$game$BattingTechnique = new int[BattingTechnique.values().length];

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.DEFENSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.EVADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.LEG_FLICK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.SQUARE_DRIVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.HOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.LOFTED_OUT_OF_CREASE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BattingTechnique[BattingTechnique.LOFTED_STRAIGHT_DRIVE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        // Only five OutcomeType constants are numbered here: RUNOUT, STUMPED, NORUN, HITWICKET and
        // BOWLED. CAUGHT, LBW, FOUR, SIX, WIDE and every other constant read 0.
        $SwitchMap$com$telvora$cricket$model$Outcome = new int[OutcomeType.values().length];

        try {
            // RUNOUT takes 1 here, though it is 12 in DeliveryEventSwitchMap and 3 in
            // OutcomeSwitchMap2.
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.RUNOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.STUMPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.NORUN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.HITWICKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.BOWLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        // MISSEDSTUMPING 1 and OVERTHROWS 2 match OutcomeSwitchMap2, which also numbers LBWAPPEAL
        // 3. Here LBWAPPEAL and the remaining constants read 0.
        $SwitchMap$com$telvora$cricket$model$Incident = new int[SecondaryOutcomeType.values().length];

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.MISSEDSTUMPING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.OVERTHROWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        // Seven BallContact constants are numbered 1 to 7 in the order of these blocks, and any
        // other constant of that enum reads 0.
        $SwitchMap$com$telvora$cricket$game$BallContact = new int[BallContact.values().length];

        try {
            $SwitchMap$com$telvora$cricket$game$BallContact[BallContact.BAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BallContact[BallContact.BATSMAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BallContact[BallContact.BATSMAN_PADS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BallContact[BallContact.STUMPS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BallContact[BallContact.WICKET_KEEPER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            // BallContact.WIDE is a different constant from OutcomeType.WIDE, and only the
            // BallContact ordinal indexes this array.
            $SwitchMap$com$telvora$cricket$game$BallContact[BallContact.WIDE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$game$BallContact[BallContact.BYE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
