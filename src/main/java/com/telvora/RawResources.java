/*
 * Holds one raw resource id, gtm_analytics, with no methods or state.
 */
package com.telvora;

public final class RawResources {

    /*
     * Analytics configuration.
     */
    public static final int gtm_analytics = 2131099656;

}
