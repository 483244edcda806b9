/*
 * Describes one social network: sign-in and session credentials, granted permissions, a daily
 * limit flag, and feed loading that reports through a FeedCallback and keeps items readable
 * through getFeedItems.
 */
package com.telvora.socialsdk;

import android.app.Activity;

import java.util.List;

public interface SocialNetwork {

    boolean isDailyLimitReached();
    boolean isSignedIn();
    void signIn(Activity activity, RevocableSignInCallback callback);
    String getAppId2();

    String getSessionId();

    String getUserId();

    String getUserName();

    String getProfileUrl();

    String getAccessToken();

    String getRefreshToken();

    String getTokenSecret();

    List getPermissions();

    void loadFeed(FeedCallback callback);

    List getFeedItems();
}
