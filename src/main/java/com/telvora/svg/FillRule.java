/*
 * Values of the SVG fill-rule property: nonzero and evenodd.
 */
package com.telvora.svg;

public enum FillRule {
    NON_ZERO, EVEN_ODD
}
