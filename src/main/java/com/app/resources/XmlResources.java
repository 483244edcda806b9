/*
 * Names three XML resource ids, two analytics configurations and preferences, as int constants.
 */
package com.app.resources;

public final class XmlResources {

    /*
     * Analytics configuration.
     */
    public static final int flurry_analytics = 2131034112;
    public static final int google_analytics = 2131034113;
    public static final int preferences = 2131034114;

}
