/*
 * Wraps a twitter4j client together with the OAuth token and secret that authorize it. The two
 * strings live in fields and reach the client only through renewOAuthAccessToken. login stores the
 * caller's listener in callback, then opens a TwitterAuthDialog with a TwitterLoginCallback as its
 * listener; that callback sets the strings, renews the client and forwards to the stored listener.
 * logout calls SocialUtils.clearLoginData, clears the saved session, nulls both strings and
 * removes the client's token.
 */
package com.telvora.socialsdk.twitter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.CookieSyncManager;

import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.SocialUtils;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterConnector {

	public static final String CALLBACK_URL = "twitterconnect://app.example/";
	/**
	 * Key used to store the auth token for passing around in the return bundle.
	 */
	public static final String TOKEN_EXTRA_KEY = "key_twitter_token";
	/**
	 * Key used to store the auth token secret for passing around in the return bundle.
	 */
	public static final String TOKEN_SECRET_EXTRA_KEY = "key_twitter_token_secret";

    private String consumerKey;
    private String consumerSecret;

    Twitter twitter;

	private final long tokenLifetimeMillis = PostHistory.ONE_DAY_MILLIS;

	TwitterLoginListener callback;

	private String accessToken = null;
	private String accessTokenSecret = null;


	public TwitterConnector(String consumerKey, String consumerSecret, String accessToken, String accessTokenSecret) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
		this.accessToken = accessToken;
		this.accessTokenSecret = accessTokenSecret;

		// The client starts with only the consumer key and secret. No access token is set here
		// even when one is passed in, so renewOAuthAccessToken must run before authorized calls.
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setJSONStoreEnabled( true );
		twitter = new TwitterFactory( builder.build() )
				.getInstance();
		twitter.setOAuthConsumer(consumerKey, consumerSecret);
	}

	private void startLogin(Activity activity) {
		Bundle params = new Bundle();

		// The instance must exist before TwitterLoginCallback.onSuccess calls
		// CookieSyncManager.getInstance().sync(), and getInstance throws if no instance was
		// created.
		CookieSyncManager.createInstance(activity);
		showLoginDialog(activity, params, new TwitterLoginCallback(this));
	}

	public String logout(Context context) {
		SocialUtils.clearLoginData(context);
		TwitterSessionStore.clearSession(context);
		setAccessToken(null);
		setAccessTokenSecret(null);
		twitter.setOAuthAccessToken(null);

		return "true";
	}

	public Twitter getTwitter() {
		return twitter;
	}

	/**
	 * Login to twitter & obtain an access token.
	 * @param activity Activity used to launch the login dialog form.
	 * @param callback Callback with which result success will be reported.
	 */
	public void login(Activity activity, TwitterLoginListener callback) {
		// This is stored before the dialog opens because TwitterLoginCallback forwards every
		// outcome to this field.
		this.callback = callback;
		startLogin(activity);
	}

	public void showLoginDialog(Context context, Bundle params,
			TwitterLoginListener listener) {

		new TwitterAuthDialog(context,  twitter, listener).show();
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAccessTokenSecret(String accessSecret) {
		this.accessTokenSecret = accessSecret;
	}
	
    public boolean isLoggedIn() {

		// Both the token and the secret must be non-null; restoring only one of them counts as
		// signed out.
		return getAccessToken() != null && getAccessTokenSecret() != null;
	}

	public String getAccessToken() {
		return this.accessToken;
	}

	public String getAccessTokenSecret() {
		return this.accessTokenSecret;
	}

	public void renewOAuthAccessToken() {
		// When not logged in, the client keeps whatever token it already had, which is none after
		// logout.
		if ( isLoggedIn() ) {
			AccessToken accessToken = new AccessToken(getAccessToken(), getAccessTokenSecret());
			twitter.setOAuthAccessToken( accessToken );
		}

	}

}
