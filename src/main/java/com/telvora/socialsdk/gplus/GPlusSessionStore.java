package com.telvora.socialsdk.gplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.telvora.socialsdk.SocialUtils;

/**
 * Persists only the Google Plus access token, in the private preferences file SESSION_PREFS_NAME.
 */
public class GPlusSessionStore {

    private static final String TAG = GPlusSessionStore.class.getSimpleName();

    /**
	 * Shared Preferences file name to read and write the token from.
	 */
    public static final String SESSION_PREFS_NAME = "gplus_session";

    /**
	 * Access token key in the preferences file.
	 */
    public static final String ACCESS_TOKEN_KEY = "gplus_access_token";


    /**
     * Clean up all the data from the shared preferences file about the session.
     * @param context Context of the Android Activity class so that we can fetch an instance
     *                of the preferences.
     */
    public static void clearSession(Context context) {
        if ( SocialUtils.DEBUG ) {
            Log.d(TAG, "Clearing the gPlus shared preferences token and expiry");
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(
                SESSION_PREFS_NAME, Context.MODE_PRIVATE).edit(
        );
        // clear removes every key in this file, not just ACCESS_TOKEN_KEY. commit writes
        // synchronously on the calling thread.
        editor.clear();
        editor.commit();
    }

    /**
	 * Method to store the session state.
     * @param session The {@link GPlusSession} instance to save.
     * @param context Context of the Android Activity class so that we can fetch an instance
     *                of the preferences.
     * @return true if the session was correctly saved to the preferences, false otherwise.
     */
    public static boolean saveSession(GPlusSession session, Context context) {
        if ( SocialUtils.DEBUG ) {
            Log.d(TAG, "Saving the gPlus shared preferences token");
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(
                SESSION_PREFS_NAME, Context.MODE_PRIVATE).edit();

        String accessToken = session.getToken();
        
        // A null or empty token is skipped. Any token stored earlier stays in place, and the
        // commit below still returns true.
        if( !TextUtils.isEmpty( accessToken )) {
            editor.putString( ACCESS_TOKEN_KEY, accessToken );
            if ( SocialUtils.DEBUG ) {
                Log.d(TAG, "Set the access token in the shared prefrences from the gPlus session");
            }
        } else {
            if ( SocialUtils.DEBUG ) {
                Log.d(TAG, "Access Token was null or empty on the gPlus Session, so did not save it to the shared preferences");
            }
        }

        // commit is synchronous and returns whether the write reached storage.
        return  editor.commit();
    }

    /**
	 * Method to restore the session from the stored settings.
     * @param session Instance to attach relevant values to.
     * @param context Context of the Android Activity class so that we can fetch an instance
     *                of the preferences.
     * @return true if the session was correctly restored, false otherwise.
     */
    public static boolean restoreSession(GPlusSession session, Context context) {
        SharedPreferences savedSession = context.getSharedPreferences(
                SESSION_PREFS_NAME, Context.MODE_PRIVATE);
        String accessToken = savedSession.getString( ACCESS_TOKEN_KEY, null );

        // A missing or empty stored value leaves the session untouched.
        if ( !TextUtils.isEmpty(accessToken )) {
            if ( SocialUtils.DEBUG ) {
                Log.d(TAG, "Set the access token on the gPlus session from the shared preferences");
            }
            session.setToken(accessToken);
        } else {
            if ( SocialUtils.DEBUG ) {
                Log.d(TAG, "Access token from shared preferences was NULL, so cannot restore the session");
            }
        }

        // The result comes from the session itself. A session that already held a token returns
        // true even when nothing was stored.
        return session.hasToken();

    }


}
