/*
 * Stateless helpers the social providers share; parseUrl turns a callback url into one Bundle by
 * reading both query and fragment, so parameters returned either way land in the same place.
 */
package com.telvora.socialsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.CookieManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Set;

public final class SocialUtils {
	public static final boolean DEBUG = false;
	public static final boolean LOGGING_ENABLED = DEBUG;
	public static final boolean loggingEnabled = DEBUG;

	private SocialUtils() {
	}

	public static Set getSet(SharedPreferences preferences, String key, Set defaultValue) {
		return preferences.getStringSet(key, defaultValue);
	}

	/**
	 * Drops the cookies the sign-in web views left behind.
	 */
	public static void clearLoginData(Context context) {
		CookieManager.getInstance().removeAllCookie();
	}

	/**
	 * Parameters of the query and of the fragment of a url, e.g. an OAuth callback.
	 */
	public static Bundle parseUrl(String url) {
		Bundle params = new Bundle();
		Uri uri = Uri.parse(url);
		// The fragment is read after the query, so a key in both keeps the fragment's value.
		for (String part : new String[] { uri.getEncodedQuery(), uri.getEncodedFragment() }) {
			if (part == null) {
				continue;
			}
			for (String pair : part.split("&")) {
				int eq = pair.indexOf('=');
				// eq > 0 skips pairs without '=' or with an empty name; e.g. 'a=1&b&=c' yields
				// only a = 1.
				if (eq > 0) {
					// Decoding happens after splitting, so encoded '&' and '=' inside values
					// survive.
					params.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
				}
			}
		}
		return params;
	}

	public static InputStream toInputStream(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return new ByteArrayInputStream(out.toByteArray());
	}
}
