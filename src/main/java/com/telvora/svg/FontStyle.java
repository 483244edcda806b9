/*
 * Values of the SVG font-style property: normal, italic and oblique.
 */
package com.telvora.svg;

public enum FontStyle {
    NORMAL, ITALIC, OBLIQUE
}
