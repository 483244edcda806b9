// Stand-in for Google Play services' token service: no account service is here, so no token is granted.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
	private GoogleAuthUtil() {
	}

	public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
		throw new GoogleAuthException("No token for " + accountName + " (" + scope + ")");
	}
}
