/*
 * The two scale choices, MEET and SLICE, that PreserveAspectRatio stores.
 */
package com.telvora.svg;

public enum Scale {
    MEET, SLICE
}
