/*
 * The five decoration choices, NONE through BLINK, stored in Style.textDecoration.
 */
package com.telvora.svg;

public enum TextDecoration {
    NONE, UNDERLINE, OVERLINE, LINE_THROUGH, BLINK
}
