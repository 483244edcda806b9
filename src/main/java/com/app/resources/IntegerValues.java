/*
 * Holds one int constant, given in hex, for callers to read by name.
 */
package com.app.resources;

public final class IntegerValues {

    public static final int google_play_services_version = 0x7f0a0000;
}
