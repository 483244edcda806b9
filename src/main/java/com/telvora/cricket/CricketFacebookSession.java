package com.telvora.cricket;

import android.content.Context;

import java.util.List;

/**
 * The Facebook manager the app's settings hand out. No Facebook app exists for this build, so its
 * ids and secret are empty.
 */
public class CricketFacebookSession extends AppShareDataSource {

	public CricketFacebookSession(Context context) {
		super(context);
	}

	public String getUserNodeId() {
		return "";
	}

	public String getAccessToken2() {
		return "";
	}

	/**
	 * The Facebook app id the API is created with.
	 */
	protected String getFacebookAppId() {
		return "";
	}

	protected String getAppSecret() {
		return "";
	}

	public String getAppNamespace() {
		return "";
	}

	public String getAppId2() {
		return "";
	}

	public String getSessionId() {
		return null;
	}

	public String getUserId() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	public String getProfileUrl() {
		return null;
	}

	public String getAccessToken() {
		return getAuthorizer().getAccessToken();
	}

	public String getRefreshToken() {
		return null;
	}

	public String getTokenSecret() {
		return null;
	}

	public List getPermissions() {
		return null;
	}
}
