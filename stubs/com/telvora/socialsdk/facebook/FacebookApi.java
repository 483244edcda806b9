// Stand-in for the Facebook sign-in and Graph API client: sign-in grants a local session; with no Graph server here, requests fail unless a test sets a reply, and a request with no path always fails.
package com.telvora.socialsdk.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class FacebookApi {
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;
	private static String reply;

	String accessToken;
	private long expirationTime;

	public FacebookApi(String appId) {
	}

	/** Only a test's own call sets a reply; otherwise every request fails. */
	public static void setReply(String graphReply) {
		reply = graphReply;
	}

	/**
	 * No login dialog opens: the callback at once gets a random token lasting sixty days, instead
	 * of a user sign-in.
	 */
	public void authorize(Activity activity, String[] permissions, int requestCode, LoginCallback callback) {
		setAccessToken(UUID.randomUUID().toString());
		setAccessExpires(SESSION_MILLIS);
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putLong("expires_in", expirationTime);
		callback.onSuccess(values);
	}

	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public boolean extendAccessToken(Context context, TokenCallback callback) {
		return false;
	}

	public boolean isSessionValid() {
		return accessToken != null && (expirationTime == 0 || System.currentTimeMillis() < expirationTime);
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	public String request(String graphPath, Bundle parameters, String httpMethod) throws IOException {
		return request(graphPath, parameters, httpMethod, accessToken);
	}

	/**
	 * Nothing goes over the network; any path, method or token gets the test's reply.
	 */
	public String request(String graphPath, Bundle parameters, String httpMethod, String token) throws IOException {
		if (graphPath == null) {
			throw new IOException("A Graph request needs a path");
		}
		if (reply == null) {
			throw new IOException("No connection to the Graph API for " + graphPath);
		}
		return reply;
	}

	public String logout(Context context) throws IOException {
		clearSession(context);
		return "true";
	}

	public String expireSession(Context context) throws IOException {
		return logout(context);
	}

	public void clearSession(Context context) {
		accessToken = null;
		expirationTime = 0;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getExpirationTime() {
		return expirationTime;
	}

	public void setExpirationTime(long time) {
		expirationTime = time;
	}

	public void setAccessExpires(long expiresIn) {
		if (expiresIn != 0) {
			expirationTime = System.currentTimeMillis() + expiresIn;
		}
	}
}
