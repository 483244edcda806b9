/*
 * Holds a single int constant, google_play_services_version, with no methods or state.
 */
package com.telvora;

public final class Integers {

    public static final int google_play_services_version = 2131361792;

}
