/*
 * Persists a Facebook token and expiry time in a private shared-preferences file and copies them
 * back onto a FacebookApi. Saving and restoring both skip a value that is empty or zero. So a
 * saved value is never replaced by a blank one, and a blank stored value never overwrites what the
 * api object already holds. Clearing wipes the whole file.
 */
package com.telvora.socialsdk.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.telvora.socialsdk.SocialUtils;

/**
 * Helper class to store a Facebook session to and restore a Facebook session
 * from shared preferences.
 */
public class FacebookSessionStore {

	/**
	 * Preference key for the token string; restoreSession reads the same key, so renaming it loses
	 * tokens already saved.
	 */
	public static final String ACCESS_TOKEN_KEY = "facebook_access_token";

	/**
	 * Name of the shared preferences
	 */
	public static final String PREFERENCES_NAME = "facebook-session";
	private static final String TAG = FacebookSessionStore.class
			.getSimpleName();

	/**
	 * Preference key for the expiry as a long; 0 is both the read default and the marker for
	 * "absent".
	 */
	public static final String EXPIRES_IN_KEY = "facebook_expires_in";

	/**
	 * Clear the session from shared preferences
	 * 
	 * @param context
	 *            - the application context
	 */
	public static void clearSession(Context context) {
		if (SocialUtils.LOGGING_ENABLED) {
			Log.d(TAG,
					"Clearing the Facebook shared preferences token and expiry");
		}
		SharedPreferences prefs = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Removes every key in the file, not just the two this class writes.
		editor.clear();
		editor.commit();
		return;
	}

	/**
	 * Save the session in the shared preferences
	 * 
	 * @param facebookApi
	 *            - The facebook session
	 * @param context
	 *            - the application context
	 * @return true if session was saved, false if not
	 */
	public static boolean saveSession(FacebookApi facebookApi, Context context) {
		if (SocialUtils.LOGGING_ENABLED) {
			Log.d(TAG,
					"Saving the Facebook shared preferences token and expiry");
		}
		SharedPreferences.Editor session = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		String token = facebookApi.getAccessToken();
		// When the token is null or empty nothing is written, so any previously saved token stays
		// in the file.
		if (!TextUtils.isEmpty(token)) {
			session.putString(ACCESS_TOKEN_KEY, token);
			if (SocialUtils.LOGGING_ENABLED) {
				Log.d(TAG,
						"Set the access token in the shared prefrences from the facebook session");
			}
		} else {

			if (SocialUtils.LOGGING_ENABLED) {
				Log.d(TAG,
						"Access Token was null or empty on the Facebook Session, so did not save it to the shared preferences");
			}
		}

		long expiryDate = facebookApi.getExpirationTime();

		// An expiry of 0 counts as unset; as with the token, an older stored expiry is kept.
		if (expiryDate != 0) {
			session.putLong(EXPIRES_IN_KEY, expiryDate);
			if (SocialUtils.LOGGING_ENABLED) {
				Log.d(TAG,
						"Set the access token in the shared prefrences from the facebook session");
			}
		} else {

			if (SocialUtils.LOGGING_ENABLED) {
				Log.d(TAG,
						"Expiry was 0 on the FB session, so did not save it to the shared preferences");
			}
		}
		// Both values go into one editor, so a single commit writes them together and its boolean
		// is the method's result.
		return session.commit();
	}

	/**
	 * Copies each stored value onto facebookApi only when present, then lets facebookApi decide
	 * validity. For example, a saved token with no saved expiry sets the token and leaves the
	 * api's own expiry untouched.
	 */
	public static boolean restoreSession(FacebookApi facebookApi,
			Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		String token = prefs.getString(ACCESS_TOKEN_KEY, null);

		if (!TextUtils.isEmpty(token)) {
			if (SocialUtils.LOGGING_ENABLED) {
				Log.d(TAG,
						"Set the access token on the facebook session from the shared preferences");
			}
			facebookApi.setAccessToken(token);
		} else {

			if (SocialUtils.LOGGING_ENABLED) {
				Log.d(TAG,
						"Access token from shared preferences was NULL, so cannot restore the session");
			}
		}

		// With 0 as the default, a missing key and a stored zero look the same.
		long expiryDate = prefs.getLong(EXPIRES_IN_KEY, 0);

		if (expiryDate != 0) {
			if (SocialUtils.LOGGING_ENABLED) {
				Log.d(TAG,
						"Set the expiry date on the facebook session from the shared preferences");
			}
			facebookApi.setExpirationTime(expiryDate);
		} else {
			if (SocialUtils.LOGGING_ENABLED) {
				Log.d(TAG,
						"Expiry date from shared preferences was 0, so cannot restore the session");
			}
		}
		return facebookApi.isSessionValid();
	}
}
