/*
 * Grades how far a delivery pitches as a band of fractions with its width precomputed. Each length
 * also has an integer range that depends on the bowling focus.
 */
package com.telvora.cricket.game;

import com.telvora.cricket.match.BowlingFocus;

public enum BowlLength
{
    LONG_HOP(0.3f, 0.35f, 25, 30), 
    SHORT_OF_A_LENGTH(0.5f, 0.65f, 20, 25), 
    GOOD_LENGTH(0.7f, 0.8f, 15, 20), 
    FULL_LENGTH(0.85f, 0.9f, 10, 15), 
    FULL_TOSS(1.0f, 1.05f, 10, 15);

    public final float minFraction;
    public final float maxFraction;
    public final float fractionSpan;
    private final int defaultRange;
    private final int lengthRange;

    private BowlLength(final float minFraction, final float maxFraction,
            final int defaultRange, final int lengthRange) {
        this.minFraction = minFraction;
        this.maxFraction = maxFraction;
        // For example, GOOD_LENGTH gives 0.8 - 0.7, about 0.1, in float arithmetic.
        this.fractionSpan = maxFraction - minFraction;
        this.defaultRange = defaultRange;
        this.lengthRange = lengthRange;
    }
    
    public int rangeFor(final BowlingFocus focus) {
        // Only LENGTH selects the second range; every other focus, and null, gets the first. For
        // example, GOOD_LENGTH gives 20 for LENGTH and 15 otherwise.
        return (focus == BowlingFocus.LENGTH) ? this.lengthRange : this.defaultRange;
    }
}
