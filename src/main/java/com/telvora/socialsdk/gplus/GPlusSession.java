package com.telvora.socialsdk.gplus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.telvora.socialsdk.SignInCallback;

/**
 * Keeps the OAuth token in memory. clearToken also wipes the stored session.
 */
public class GPlusSession {
	private String token = null;
	/**
	 * Null until login runs. GPlusSessionCallback forwards results through it.
	 */
	SignInCallback listener;
	/**
	 * Bundle key for the OAuth token.
	 */
	public static final String TOKEN_KEY = "key_gPlus_token";

	private String accountName;

	public GPlusSession(String name) {
		this.accountName = name;
	}

	/**
	 * Shows the login dialog to authenticate the user.
	 * 
	 * @param activity
	 */
	private void authenticate(Activity activity) {

		Bundle params = new Bundle();

		// The wrapping callback stores the returned token before the caller's listener hears of
		// success.
		showDialog(activity, params, new GPlusSessionCallback(this));

	}

	/**
	 * Clear the various tokens
	 * 
	 * @param context
	 * @return the string 'true'
	 */
	public String clearToken(Context context) {
		GPlusSessionStore.clearSession(context);
		setToken(null);
		return "true";
	}

	/**
	 * Display a dialog
	 * 
	 * @param activity
	 *            - the current Activity
	 * @param parameters
	 *            - the params to send
	 * @param callback
	 *            - the callback to execute when the result is received
	 */
	public void showDialog(final Activity activity, final Bundle parameters,
			SignInCallback callback) {

		GPlusLoginDialog loginDialog = new GPlusLoginDialog(activity, callback);
		loginDialog.show();
		return;
	}

	public void login(Activity activity, SignInCallback callback) {
		// Replaces any earlier listener, so only the latest caller gets the result.
		this.listener = callback;
		authenticate(activity);
	}

	/**
	 * Sets the OAuth token.
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Check if an OAuth Token is set.
	 * 
	 * @return boolean - whether this object has a session token
	 */
	public boolean hasToken() {
		// Only null counts as no token, so an empty string still reports true.
		if (getToken() != null)
			return true;
		return false;
	}

	/**
	 * Gets OAuth Token.
	 */
	public String getToken() {
		return token;
	}

	public void renewOAuthAccessToken() {
		if (hasToken()) {

		}
	}
}
