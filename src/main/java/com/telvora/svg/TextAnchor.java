/*
 * The three text anchor positions: START, MIDDLE and END.
 */
package com.telvora.svg;

public enum TextAnchor {
    START, MIDDLE, END
}
