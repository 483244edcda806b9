/*
 * Holds a single compile-time debug switch, which is set to off.
 */
package com.telvora.cricket.match;

public class BuildFlags {

    public static final boolean DEBUG = false;
}
