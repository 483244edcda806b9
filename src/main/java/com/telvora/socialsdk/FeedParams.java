/*
 * Defines string keys for feed item fields and wraps a SocialRequest passed in at construction.
 */
package com.telvora.socialsdk;

public class FeedParams {

    public static final String POSTER_NAME = "POSTER_NAME";
    public static final String NAME = "NAME";
    public static final String MESSAGE = "MESSAGE";
    public static final String SECONDARY_MESSAGE = "SECONDARY_MESSAGE";
    public static final String PICTURE = "PICTURE";
    public static final String CREATED_TIME = "CREATED_TIME";
    public static final String FROM_PICTURE = "FROM_PICTURE";
    public static final String EXTERNAL_URL = "EXTERNAL_URL";

    /**
     * Package-private and final, so the constructor sets it exactly once and only code in this
     * package can read it.
     */
    final SocialRequest request;

    public FeedParams(SocialRequest request){

        this.request = request;
    }
}
