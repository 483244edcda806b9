/*
 * Holds a single int constant, numberOfBalls, fixed at 2131558400 and inlined into callers.
 */
package com.app.resources;

public final class IntegerRes {
    public static final int numberOfBalls = 2131558400;
}
