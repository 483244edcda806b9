package com.telvora.socialsdk.twitter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.telvora.socialsdk.SocialUtils;

/**
 * Persists the Twitter access token and secret in the private preferences file SESSION_PREFS_NAME.
 */
public class TwitterSessionStore {

	/**
	 * Shared Preferences file name to read and write the token from.
	 */
	public static final String SESSION_PREFS_NAME = "twitter-session";

	/**
	 * Access token key in the preferences file.
	 */
	public static final String TOKEN_KEY = "twitter_access_token";

	/**
	 * Access secret key in the preferences file.
	 */
	public static final String SECRET_KEY = "twitter_access_secret";


    public static final String LOG_TAG = "SessionStore";

    /**
     * Clean up all the data from the shared preferences file about the session.
     * @param context Context of the Android Activity class so that we can fetch an instance
     *                of the preferences.
     */
    public static void clearSession(Context context) {
        if ( SocialUtils.DEBUG ) {
            Log.d(LOG_TAG, "Clearing the Twitter shared preferences access token and secret");
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(
                SESSION_PREFS_NAME, Context.MODE_PRIVATE).edit();
        // Removes every key in the file, including both TOKEN_KEY and SECRET_KEY.
        editor.clear();
        editor.commit();
    }

    /**
	 * Method to store the session state.
     * @param connector An instance of the OAuth connector to save
     * @param context Context of the Android Activity class so that we can fetch an instance
     *                of the preferences.
     * @return true if the session was correctly saved to the preferences, false otherwise.
     */
    public static boolean saveSession(TwitterConnector connector, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SESSION_PREFS_NAME, Context.MODE_PRIVATE).edit();
        // SharedPreferences treats putString with null as a removal. Saving a connector with no
        // token or secret erases the stored value.
        editor.putString(TOKEN_KEY, connector.getAccessToken());
        editor.putString(SECRET_KEY, connector.getAccessTokenSecret());
        return editor.commit();
    }

    /**
	 * Method to restore the session from the stored settings.
     * @param connector Instance to attach relevant values to.
     * @param context Context of the Android Activity class so that we can fetch an instance
     *                of the preferences.
     * @return true if the session was correctly restored, false otherwise.
     */
    public static boolean restoreSession(TwitterConnector connector, Context context) {
        SharedPreferences savedSession = context.getSharedPreferences(SESSION_PREFS_NAME, Context.MODE_PRIVATE);
        String token = savedSession.getString(TOKEN_KEY, null);
        // Token and secret are set even when null, replacing whatever the connector held before.
        connector.setAccessToken(token);
        String secret = savedSession.getString(SECRET_KEY, null);
        if ( SocialUtils.DEBUG ) {
            Log.d(LOG_TAG, "Twitter Access Token present: " + (token != null) + ", Secret present: " + (secret != null) );
        }
        connector.setAccessTokenSecret(secret);

        // True only when both a token and a secret were stored.
        return connector.isLoggedIn();
    }



}
