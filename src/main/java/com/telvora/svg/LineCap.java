/*
 * Values of the SVG stroke-linecap property: butt, round and square.
 */
package com.telvora.svg;

public enum LineCap {
    BUTT, ROUND, SQUARE
}
