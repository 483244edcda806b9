package com.telvora.cricket;

import android.content.Context;

import java.util.List;

/**
 * The Twitter manager the app's settings hand out. No Twitter app exists for this build, so its
 * keys, tokens and screen name are empty.
 */
public class CricketTwitterFeed extends TwitterShareDataSource {

	public CricketTwitterFeed(Context context) {
		super(context);
	}

	protected String getConsumerKey() {
		return "";
	}

	protected String getConsumerSecret() {
		return "";
	}

	protected String getAuthToken() {
		return null;
	}

	protected String getAuthSecret() {
		return null;
	}

	public String getScreenName() {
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
		return null;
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
