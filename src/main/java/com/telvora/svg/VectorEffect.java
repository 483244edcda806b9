/*
 * The two choices, NONE and NON_SCALING_STROKE, stored in Style.vectorEffect.
 */
package com.telvora.svg;

public enum VectorEffect {
    NONE, NON_SCALING_STROKE
}
