package com.telvora.socialsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.gplus.GPlusProvider;
import com.telvora.socialsdk.twitter.TwitterFeed;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The three networks with empty keys, as the app's config gives them, and a recording callback. */
final class Networks {
	static final String AUTHORITY = "com.telvora.cricket.socialdata";

	static void useAppAuthority() {
		ProviderRegistry.getInstance().setConstants(new ProviderUris() {
			@Override
			protected String getAuthority() {
				return AUTHORITY;
			}
		});
	}

	static class Facebook extends AbstractFacebookSession {
		Facebook(Context c) { super(c); }
		public String getUserNodeId() { return "me"; }
		public String getAccessToken2() { return ""; }
		protected String registerPreferenceListener() { return ""; }
		protected String getAppSecret() { return ""; }
		public String getAppNamespace() { return ""; }
		public List getStoredItems() { return new ArrayList(); }
		public String getAppId2() { return null; }
		public String getSessionId() { return null; }
		public String getUserId() { return null; }
		public String getUserName() { return null; }
		public String getProfileUrl() { return null; }
		public String getAccessToken() { return null; }
		public String getRefreshToken() { return null; }
		public String getTokenSecret() { return null; }
		public List getPermissions() { return null; }
	}

	static class GPlus extends GPlusProvider {
		GPlus(Context c) { super(c); }
		protected String registerPreferenceListener() { return null; }
		public String getProviderName() { return "Google+"; }
		public List getStoredItems() { return new ArrayList(); }
		public String getAppId2() { return null; }
		public String getSessionId() { return null; }
		public String getUserId() { return null; }
		public String getUserName() { return null; }
		public String getProfileUrl() { return null; }
		public String getAccessToken() { return null; }
		public String getRefreshToken() { return null; }
		public String getTokenSecret() { return null; }
		public List getPermissions() { return null; }
	}

	static class Twitter extends TwitterFeed {
		Twitter(Context c) { super(c); }
		protected String getConsumerKey() { return ""; }
		protected String getConsumerSecret() { return ""; }
		protected String getAuthToken() { return null; }
		protected String getAuthSecret() { return null; }
		public String getScreenName2() { return "cricket"; }
		public List getStoredItems() { return new ArrayList(); }
		public String getAppId2() { return null; }
		public String getSessionId() { return null; }
		public String getUserId() { return null; }
		public String getUserName() { return null; }
		public String getProfileUrl() { return null; }
		public String getAccessToken() { return null; }
		public String getRefreshToken() { return null; }
		public String getTokenSecret() { return null; }
		public List getPermissions() { return null; }
	}

	static class Outcome implements RevocableSignInCallback {
		Bundle success;
		Exception error;
		boolean cancelled;
		boolean revoked;

		public void onSuccess(Bundle bundle) { success = bundle; }
		public void onError(Exception e) { if (error == null) error = e; }
		public void onCancel() { cancelled = true; }
		public void onPermissionRevoked() { revoked = true; }

		/** Runs the main looper until an outcome arrives from a background task. */
		Outcome await() throws InterruptedException {
			for (int i = 0; i < 1000 && success == null && error == null && !revoked; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			return this;
		}
	}
}
