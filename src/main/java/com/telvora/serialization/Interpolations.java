package com.telvora.serialization;

import android.view.animation.Interpolator;

public class Interpolations {

    /**
     * Interpolate between two values using a linear blend of them:
     *        start + fraction * (end - start)
     */
    public static final float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    /**
     * Map a value into a different range,
     *        inStart <= value <= inEnd becomes outStart <= result <= outEnd
     */
    public static final float remap(float value, float inStart, float inEnd, float outStart, float outEnd) {
        return lerp(outStart, outEnd, inverseLerp(value, inStart, inEnd));
    }

    /**
     * Remap a value into a different range, applying the interpolator to the input,
     *        inStart <= value <= inEnd becomes outStart <= result <= outEnd.
     */
    public static final float remapInterpolated(float value, float inStart, float inEnd, float outStart, float outEnd,
            Interpolator interpolator) {

        return lerp(outStart, outEnd, interpolator.getInterpolation(inverseLerp(value, inStart, inEnd)));
    }

    /**
     * Returns the fraction at which the value lies between start and end (0 at start, 1 at end).
     */
    public static final float inverseLerp(float value, float start, float end) {
        return (value - start) / (end - start);
    }
}
