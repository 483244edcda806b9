/*
 * Values of the SVG stroke-linejoin property: miter, round and bevel.
 */
package com.telvora.svg;

public enum LineJoin {
    MITER, ROUND, BEVEL
}
