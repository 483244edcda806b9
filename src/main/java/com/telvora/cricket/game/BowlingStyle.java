package com.telvora.cricket.game;

import com.telvora.cricket.match.BowlingFocus;

public enum BowlingStyle
{   
    FAST(0.9f, -0.3f, 0.6f, 0.75f), 
    SPIN(1.05f, -0.35f, 0.8f, 0.6f);

    public final float speedFactor;
    public final float turnFactor;
    private final float lengthFactor;
    private final float paceFactor;

    private BowlingStyle(final float speedFactor, final float turnFactor, final float lengthFactor,
            final float paceFactor) {
        this.speedFactor = speedFactor;
        this.turnFactor = turnFactor;
        this.lengthFactor = lengthFactor;
        this.paceFactor = paceFactor;
    }
    
    /**
     * Only PACE selects paceFactor. Every other focus, and null, gets lengthFactor. For example,
     * FAST gives 0.75 for PACE and 0.6 otherwise.
     */
    public float factorFor(final BowlingFocus focus) {
        return (focus == BowlingFocus.PACE) ? this.paceFactor : this.lengthFactor;
    }
}
