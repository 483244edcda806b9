package com.telvora.cricket.game;

import com.telvora.cricket.match.BowlingFocus;

public enum BowlingStyle
{   
    FAST(0.9f, -0.3f, 0.6f, 0.75f), 
    SPIN(1.05f, -0.35f, 0.8f, 0.6f);

    public final float runUpTime;
    public final float releaseTimeOffset;
    private final float travelTime;
    private final float paceTravelTime;

    private BowlingStyle(final float runUpTime, final float releaseTimeOffset, final float travelTime,
            final float paceTravelTime) {
        this.runUpTime = runUpTime;
        this.releaseTimeOffset = releaseTimeOffset;
        this.travelTime = travelTime;
        this.paceTravelTime = paceTravelTime;
    }
    
    /**
     * Only PACE selects paceTravelTime. Every other focus, and null, gets travelTime. For example,
     * FAST gives 0.75 for PACE and 0.6 otherwise.
     */
    public float travelTimeFor(final BowlingFocus focus) {
        return (focus == BowlingFocus.PACE) ? this.paceTravelTime : this.travelTime;
    }
}
