/*
 * The nine CSS-style units, from PX to PERCENT.
 */
package com.telvora.svg;

public enum Unit {
    PX, EM, EX, IN, CM, MM, PT, PC, PERCENT
}
