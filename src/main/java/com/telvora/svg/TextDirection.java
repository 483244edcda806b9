/*
 * The two writing directions, LTR and RTL, stored in Style.direction.
 */
package com.telvora.svg;

public enum TextDirection {
    LTR, RTL
}
