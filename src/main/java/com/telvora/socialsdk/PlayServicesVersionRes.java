/*
 * Holds one integer resource id for the Google Play services version value.
 */
package com.telvora.socialsdk;

public final class PlayServicesVersionRes {

	public static final int google_play_services_version = 0x7f0a0000;
}
