/*
 * Google+ provider for this app: the constructor just forwards the context, the provider name is
 * fixed, and every account, session, user and token getter returns null or an empty string.
 */
package com.telvora.cricket;

import android.content.Context;

import com.telvora.socialsdk.gplus.GPlusProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The Google+ manager the app's settings hand out.
 */
public class CricketGPlusProvider extends GPlusProvider {

	public CricketGPlusProvider(Context context) {
		super(context);
	}

	protected String getAccountName() {
		return null;
	}

	public String getProviderName() {
		return "Google+";
	}

	/**
	 * A new empty list on each call, so callers may add to it freely.
	 */
	public List getStoredItems() {
		return new ArrayList();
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
