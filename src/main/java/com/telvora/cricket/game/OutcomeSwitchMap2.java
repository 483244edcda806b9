package com.telvora.cricket.game;

import com.telvora.cricket.match.SecondaryOutcomeType;
import com.telvora.cricket.match.OutcomeType;

/**
 * Ordinal lookup tables for switches over {@link OutcomeType} and {@link SecondaryOutcomeType}.
 */
class OutcomeSwitchMap2 {
    /**
     * Indexed by OutcomeType ordinal. Each slot holds a case number from 1 upward, and slots left at
     * the int default 0 mean the constant has no case of its own.
     */
    static final int[] $SwitchMap$com$telvora$cricket$model$Outcome = new int[OutcomeType.values().length];
    static final int[] $SwitchMap$com$telvora$cricket$model$Incident;

    static {
        // A NoSuchFieldError means this constant is absent from the OutcomeType enum loaded at run
        // time. It is swallowed so the remaining slots still fill and the class still loads.
        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.SIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.FOUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.RUNOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.BOWLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.STUMPED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.CAUGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.LBW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.HITWICKET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.WIDE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.BYE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.LEGBYE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.NOBALL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[OutcomeType.NORUN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }

        // Only three SecondaryOutcomeType constants get case numbers here, and every other slot stays 0.
        $SwitchMap$com$telvora$cricket$model$Incident = new int[SecondaryOutcomeType.values().length];

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.MISSEDSTUMPING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.OVERTHROWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[SecondaryOutcomeType.LBWAPPEAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
