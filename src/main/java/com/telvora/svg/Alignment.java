/*
 * Values for SVG preserveAspectRatio alignment: NONE or an x and y placement.
 */
package com.telvora.svg;

public enum Alignment {
    NONE, X_MIN_Y_MIN, X_MID_Y_MIN, X_MAX_Y_MIN, X_MIN_Y_MID, X_MID_Y_MID, X_MAX_Y_MID, X_MIN_Y_MAX, X_MID_Y_MAX, X_MAX_Y_MAX
}
