/*
 * Wraps a FacebookApi authorizer as a PostHistory session for sign-in, Graph posting, profile and
 * feed reads, and logout. The constructor builds the authorizer from the subclass's app id,
 * restores any saved session, and then starts a token renewal. On success, that renewal's
 * TokenRenewalCallback starts the data sync service. Sign-in results go to LoginCallbackAdapter,
 * and posts go through an AsyncRequester bound to the same authorizer. Logout clears the
 * authorizer and the stored session before it broadcasts a logout action.
 */
package com.telvora.socialsdk.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.telvora.socialsdk.FeedCallback;
import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.RevocableSignInCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractFacebookSession extends PostHistory {
	
	/**
	 * Package-private so that LoginCallbackAdapter can save it. It is shared with graphRequester,
	 * so token state set by sign-in or renewal is seen by both.
	 */
	FacebookApi authorizer;
	
	
	private AsyncRequester graphRequester;

	public abstract String getUserNodeId();

	public abstract String getAccessToken2();

	
	protected abstract String getFacebookAppId();
	
	protected abstract String getAppSecret();
	
	public abstract String getAppNamespace();	
	
	static TextUtils.SimpleStringSplitter underscoreSplitter = new TextUtils.SimpleStringSplitter('_');
	private SharedPreferences preferences;

	/**
	 * Requested on every authorize call made by signIn.
	 */
	private static final String[] permissions = { "publish_stream", "user_photos",
		"publish_actions" };

	private List cachedFeedItems = new ArrayList();
	protected static final String TAG = AbstractFacebookSession.class.getSimpleName();
	
	private List createEmptyList() {
		return new ArrayList();
	}
	
	/**
	 * Static, so every instance shares one value, and getNetworkCode returns it.
	 */
	public static int networkCode = 1;



	
	protected AbstractFacebookSession(Context context) {
		super(context);
		// getFacebookAppId() is abstract and runs here, before subclass fields are set,
		// so overrides must not rely on their own state.
		this.authorizer = new FacebookApi( getFacebookAppId() );
		this.graphRequester = new AsyncRequester( authorizer );
		// Restoring comes before renewal so that the extend call works on any saved token.
		FacebookSessionStore.restoreSession(authorizer, context);
		startTokenRenewal(context);
	}

	private void startTokenRenewal(Context context) {
		authorizer.extendAccessToken(context,
				new TokenRenewalCallback(this, context));
	}

	public JSONObject fetchProfile() throws IOException, JSONException {
		return ResponseParser.parseResponse(authorizer.request(FacebookConstants.ME));
	}
	
	@Override
	public void signIn(Activity activity, RevocableSignInCallback revocableSignInListener) {
		// An already signed-in session returns without calling the listener at all.
		if (!isSignedIn()) {
			LoginCallbackAdapter listener = new LoginCallbackAdapter(
					this, revocableSignInListener);
			authorizer.authorize(activity, permissions,
					32665, listener);
		}
	}
	
	public void postGraph(Activity activity, String action, Bundle parameters, RevocableSignInCallback revocableSignInListener) {
		FacebookRequestCallback requestListener = new FacebookRequestCallback(
				this, activity, revocableSignInListener);
		graphRequester.executeRequest(action, parameters, "POST", requestListener, null);
	}


	@Override
	public void loadFeed(FeedCallback callback) {
		// Always reports an empty list, with no network call.
		callback.onLoaded( new ArrayList());
	}
	
	public void reinitialize( Context context ) {
		startTokenRenewal(context);
	}


	public void logout() throws IOException {
		// The authorizer is logged out and the stored session cleared before the broadcast, so
		// receivers see the signed-out state.
		authorizer.logout(context);
		FacebookSessionStore.clearSession(context);
		context.sendBroadcast(new Intent(
				"com.telvora.socialsdk.intent.action.ACTION_FACEBOOK_LOGOUT"));
	}

	public FacebookApi getAuthorizer() {
		return authorizer;
	}

	@Override
	public boolean isSignedIn() {
		return authorizer.isSessionValid();
	}

	@Override
	public List getFeedItems() {
		// Rebuilds the cache on each call: it is cleared, the stored items are added (the empty
		// list adds nothing), the result is filtered by filterPostable, and it is returned
		// read-only.
		cachedFeedItems.clear();
		cachedFeedItems.addAll(createEmptyList());
		cachedFeedItems.addAll(getStoredItems());
		return Collections.unmodifiableList(filterPostable( cachedFeedItems ));
	}

	@Override
	public int getNetworkCode() {
		return networkCode;
	}

	@Override
	public SharedPreferences getPreferences() {
		// Looked up from the inherited context on each call, in MODE_PRIVATE.
		return context.getSharedPreferences(FacebookConstants.FACEBOOK_PREFERENCES,
				Context.MODE_PRIVATE);
	}
	
	public JSONObject fetchFeed() throws IOException, JSONException {
		// When signed in, the request uses the authorizer's own token. Otherwise it sends an
		// explicit GET with an empty Bundle and getAccessToken2().
		if( isSignedIn() ) {
			return ResponseParser.parseResponse(authorizer.request(getUserNodeId()
					+ "/" + FacebookConstants.FEED));
		} else {
			return ResponseParser.parseResponse(authorizer.request(getUserNodeId()
					+ "/" + FacebookConstants.FEED, new Bundle(), "GET", getAccessToken2()));
		}
	}
	
}
