/*
 * Holds one integer resource id constant for an analytics resource.
 */
package com.telvora.socialsdk;

public final class AnalyticsRes {

	public static final int gtm_analytics = 0x7f060008;
}
