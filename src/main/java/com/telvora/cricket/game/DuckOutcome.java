/*
 * Flags for the duck: whether it appears at all, whether the batsman was out, and whether it
 * stands at the batsman end or the non-striker end.
 */
package com.telvora.cricket.game;

public enum DuckOutcome
{
    NONE(false, false, false), OUT_BATSMAN(true, true, true), 
    OUT_NON_STRIKER(true, true, false), NOT_OUT_BATSMAN(true, false, true), 
    NOT_OUT_NON_STRIKER(true, false, false);
    
    boolean isActive;
    boolean isOut;
    boolean isBatsmanEnd;
    
    private DuckOutcome(final boolean active, final boolean out, final boolean batsmanEnd) {
        this.isActive = active;
        this.isOut = out;
        this.isBatsmanEnd = batsmanEnd;
    }
}
