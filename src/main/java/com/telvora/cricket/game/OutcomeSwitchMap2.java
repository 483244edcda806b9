package com.telvora.cricket.game;

import com.telvora.cricket.model.Incident;
import com.telvora.cricket.model.Outcome;

/**
 * Ordinal lookup tables for switches over {@link Outcome} and {@link Incident}.
 */
class OutcomeSwitchMap2 {
    /**
     * Indexed by Outcome ordinal. Each slot holds a case number from 1 upward, and slots left at
     * the int default 0 mean the constant has no case of its own.
     */
    static final int[] $SwitchMap$com$telvora$cricket$model$Outcome = new int[Outcome.values().length];
    static final int[] $SwitchMap$com$telvora$cricket$model$Incident;

    static {
        // A NoSuchFieldError means this constant is absent from the Outcome enum loaded at run
        // time. It is swallowed so the remaining slots still fill and the class still loads.
        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.SIX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.FOUR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.RUNOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.BOWLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.STUMPED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.CAUGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.LBW.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.HITWICKET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.WIDE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.BYE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.LEGBYE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.NOBALL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Outcome[Outcome.NORUN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }

        // Only three Incident constants get case numbers here, and every other slot stays 0.
        $SwitchMap$com$telvora$cricket$model$Incident = new int[Incident.values().length];

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[Incident.MISSEDSTUMPING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[Incident.OVERTHROWS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$telvora$cricket$model$Incident[Incident.LBWAPPEAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
