/*
 * Receives the outcome of a feed load: either the loaded list or an exception.
 */
package com.telvora.socialsdk;

import java.util.List;

public interface FeedCallback {

    void onLoaded(List list);
    void onError(Exception e);
}
