/*
 * Provides Google Plus posting on top of PostHistory, holding one GPlusSession restored from the
 * session store at construction. Signed-in state is simply whether the session holds a token.
 * Signing in opens the login dialog through the session with a RenewalCallback. Logout clears the
 * token and stored session, then broadcasts an action. Publishing hands the request to
 * TokenRenewalTask, and the feed methods return stored items only.
 */
package com.telvora.socialsdk.gplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.telvora.socialsdk.FeedCallback;
import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.RevocableSignInCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public abstract class GPlusProvider extends PostHistory {

	protected static final String TAG = GPlusProvider.class.getSimpleName();
	public static int networkCode = 3;
	/**
	 * Preferences.
	 */
	private SharedPreferences preferences;

	/**
	 * Field initialisers run after super(context) returns but before a subclass's own fields are
	 * set. getAccountName therefore cannot rely on subclass fields.
	 */
	GPlusSession session = new GPlusSession(getAccountName());
	/**
	 * Reused by getFeedItems on every call; its contents are rebuilt each time rather than
	 * accumulated.
	 */
	private List cachedFeedItems = new ArrayList();

	protected GPlusProvider(Context context) {
		super(context);
		// Runs after the session field is initialised, so the restored values land on that
		// instance.
		GPlusSessionStore.restoreSession(session, context);
	}

	protected abstract String getAccountName();

	public GPlusSession getSession() {
		return session;
	}

	@Override
	public boolean isSignedIn() {
		return session.hasToken();
	}

	/**
	 * Returns an empty list.
	 * 
	 * @return List
	 */
	private List emptyFeedItems() {
		return new ArrayList();
	}

	/**
	 * Starts the login process unless the user is already signed in.
	 **/
	@Override
	public void signIn(Activity activity, RevocableSignInCallback callback) {

		// When already signed in nothing happens and the callback is never invoked.
		if (!isSignedIn()) {

			RenewalCallback renewalCallback = new RenewalCallback(this,
					callback);
			session.login(activity, renewalCallback);
		}
	}

	public void publish(Activity activity, String url,
			Bundle params, RevocableSignInCallback callback) {
		AuthRequest authRequest = new AuthRequest();
		authRequest.extras = params;
		authRequest.activity = activity;
		authRequest.callback = callback;
		new TokenRenewalTask(this).execute(new AuthRequest[] { authRequest });
	}

	@Override
	public void loadFeed(FeedCallback feedCallback) {
		// Answers at once with an empty list.
		feedCallback.onLoaded(new ArrayList());

	}

	/**
	 * Clears the session and broadcasts the logout.
	 */
	public void logout() {
		session.clearToken(context);
		GPlusSessionStore.clearSession(context);
		Intent actionIntent = new Intent(
				"com.telvora.socialsdk.intent.action.ACTION_GPLUS_LOGOUT");
		// Sent after the stored session is cleared, so receivers see the logged-out state.
		context.sendBroadcast(actionIntent);
	}

	public JSONObject getUserInfo() {

		return null;
	}

	public abstract String getProviderName();

	@Override
	public List getFeedItems() {
		cachedFeedItems.clear();
		cachedFeedItems.addAll(emptyFeedItems());
		cachedFeedItems.addAll(getStoredItems());

		// Stored items pass through filterPostable, and the caller gets a read-only wrapper.
		return Collections.unmodifiableList(filterPostable(cachedFeedItems));
	}

	@Override
	public int getNetworkCode() {
		return networkCode;
	}

	@Override
	public SharedPreferences getPreferences() {
		return context.getSharedPreferences(
				GPlusConstants.PREFERENCES_NAME, Context.MODE_PRIVATE);

	}

}
