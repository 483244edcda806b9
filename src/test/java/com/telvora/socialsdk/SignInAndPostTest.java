package com.telvora.socialsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.telvora.socialsdk.facebook.FacebookSessionStore;
import com.telvora.socialsdk.twitter.TwitterKeys;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInAndPostTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void facebookSignInIsSavedAndRestoredAndSignOutClearsIt() throws Exception {
		Networks.Facebook facebook = new Networks.Facebook(app);
		assertFalse(facebook.isSignedIn());
		Networks.Outcome outcome = new Networks.Outcome();
		facebook.signIn(activity, outcome);

		assertNotNull(outcome.success);
		SharedPreferences saved = app.getSharedPreferences(FacebookSessionStore.PREFERENCES_NAME, 0);
		assertEquals(facebook.getAuthorizer().getAccessToken(), saved.getString(FacebookSessionStore.ACCESS_TOKEN_KEY, null));
		assertTrue(new Networks.Facebook(app).isSignedIn());
		Intent sync = shadowOf(app).getNextStartedService();
		assertEquals(IntentActions.ACTION_FACEBOOK_TOKEN_RENEWAL_SUCCESSFUL, sync.getAction());

		facebook.logout();
		assertFalse(facebook.isSignedIn());
		assertTrue(saved.getAll().isEmpty());
		assertFalse(new Networks.Facebook(app).isSignedIn());
		assertEquals(IntentActions.ACTION_FACEBOOK_LOGOUT, last(shadowOf(app).getBroadcastIntents()).getAction());
	}

	@Test
	public void facebookPostWithoutGraphServerEndsInError() throws Exception {
		Networks.Facebook facebook = new Networks.Facebook(app);
		facebook.signIn(activity, new Networks.Outcome());
		Bundle params = new Bundle();
		params.putString("MESSAGE", "Won the cup");
		Networks.Outcome outcome = new Networks.Outcome();
		facebook.postGraph(activity, "me/feed", params, outcome);

		assertTrue(outcome.await().error instanceof IOException);
		assertNull(outcome.success);
	}

	@Test
	public void googlePlusSignInGetsNoTokenAndEndsInError() throws Exception {
		Networks.GPlus gplus = new Networks.GPlus(app);
		Networks.Outcome outcome = new Networks.Outcome();
		gplus.signIn(activity, outcome);

		assertEquals("Error communicating with Google Plus", outcome.await().error.getMessage());
		assertFalse(gplus.isSignedIn());
	}

	@Test
	public void twitterPostWithoutNetworkEndsInError() throws Exception {
		Networks.Twitter twitter = new Networks.Twitter(app);
		twitter.getConnector().setAccessToken("token");
		twitter.getConnector().setAccessTokenSecret("secret");
		Bundle params = new Bundle();
		params.putString(TwitterKeys.MESSAGE_KEY, "Won the cup");
		Networks.Outcome outcome = new Networks.Outcome();
		twitter.publish(activity, TwitterKeys.METHOD_UPDATE_STATUS, params, outcome);

		assertNotNull(outcome.await().error);
		assertNull(outcome.success);
	}

	private static Intent last(java.util.List<Intent> intents) {
		return intents.get(intents.size() - 1);
	}
}
