/*
 * Identifies which of a match's two innings is being played.
 */
package com.telvora.cricket.match;

public enum Innings {
    FIRST,
    SECOND
}
