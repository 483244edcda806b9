/*
 * Exercises the social layer end to end. Facebook sign-in saves its token to shared preferences
 * and starts the data sync service, and logout clears the token again. A Twitter status update
 * fails and broadcasts the failure with its timestamp, and a Google Plus sign-in ends in an error.
 * The daily alarm's saved intent starts the sync service, which stores a network data row.
 * Background work is awaited by polling: await() scans the broadcasts sent so far and idles
 * between scans. It gives up after 1000 rounds of at least 10 ms each.
 */
package com.telvora.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;

import com.app.resources.StringRes;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.socialsdk.IntentActions;
import com.telvora.socialsdk.ProviderRegistry;
import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.facebook.FacebookSessionStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, sharing and the daily sync as the app joins them, through the sign-in stand-ins and twitter4j. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void facebookSignInIsSavedAndRestoredAndSignOutClearsIt() throws Exception {
		CricketFacebookSession facebook = new CricketFacebookSession(app);
		// Clearing started services first means the service read below was started by this
		// sign-in.
		shadowOf(app).clearStartedServices();
		Outcome outcome = new Outcome();
		facebook.signIn(Robolectric.setupActivity(Activity.class), outcome);

		assertNotNull(outcome.success);
		SharedPreferences saved = app.getSharedPreferences(FacebookSessionStore.PREFERENCES_NAME, 0);
		// The saved token must equal the authorizer's access token. A new session object must also
		// read as signed in, so the state comes from preferences and not from this instance.
		assertEquals(facebook.getAuthorizer().getAccessToken(), saved.getString(FacebookSessionStore.ACCESS_TOKEN_KEY, null));
		assertTrue(new CricketFacebookSession(app).isSignedIn());
		Intent sync = shadowOf(app).getNextStartedService();
		assertEquals(HitWicketCricketSocialDataRetrievalService.class.getName(), sync.getComponent().getClassName());

		// After logout, a new session reads as signed out, the preference file is empty, and the
		// logout broadcast must arrive.
		facebook.logout();
		assertFalse(new CricketFacebookSession(app).isSignedIn());
		assertTrue(saved.getAll().isEmpty());
		await(IntentActions.ACTION_FACEBOOK_LOGOUT);
	}

	@Test
	public void twitterShareWithoutNetworkTellsTheUserAndBroadcastsTheFailure() throws Exception {
		BaseSocialActivity host = Robolectric.setupActivity(BaseSocialActivity.class);
		host.shareViaTwitter(request("twitter_method", "method_update_status"));

		// The failure broadcast must carry the request's timestamp of 42 back. The getter's
		// default of 0 means a missing extra fails this check.
		assertEquals(42L, await(AppConstants.ACTION_SOCIAL_POST_FAILED).getLongExtra(AppConstants.EXTRA_TIMESTAMP, 0));
		assertTrue(ShadowToast.showedToast(app.getString(StringRes.the_publish_action_could_not_be_completed)));
	}

	@Test
	public void googlePlusSignInGetsNoTokenAndEndsInError() throws Exception {
		CricketGPlusProvider gplus = new CricketGPlusProvider(app);
		Outcome outcome = new Outcome();
		gplus.signIn(Robolectric.setupActivity(Activity.class), outcome);

		// Polls until onError fires, for up to 1000 idle rounds. Outcome keeps only the first
		// error, so a later one cannot replace the message checked below.
		for (int i = 0; i < 1000 && outcome.error == null; i++) {
			idle();
		}
		assertNotNull(outcome.error);
		assertEquals("Error communicating with Google Plus", outcome.error.getMessage());
		assertFalse(gplus.isSignedIn());
	}

	@Test
	public void theDailyAlarmStartsTheSyncServiceWhichStoresTheProfileFetch() throws Exception {
		DailyReminderScheduler.getInstance(app);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		// One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
		assertEquals(24 * 60 * 60 * 1000L, alarm.getIntervalMs());
		// The pending intent must be immutable. Its saved intent then starts the service directly,
		// so the test does not wait for the alarm to fire.
		assertTrue(shadowOf(alarm.operation).isImmutable());
		Intent sync = shadowOf(alarm.operation).getSavedIntent();

		AbstractFacebookSession facebook = ChallengeManager.getInstance(app).getAppInfo().getFacebookDataManager();
		// The Facebook session is signed in before the service starts, and the test expects
		// exactly one rawdata row once the completion broadcast arrives.
		facebook.signIn(Robolectric.setupActivity(Activity.class), new Outcome());
		Robolectric.buildService(HitWicketCricketSocialDataRetrievalService.class, sync).create().startCommand(0, 1);

		await(IntentActions.ACTION_RETRIEVE_FACEBOOK_USER_DATA_COMPLETE);
		Cursor c = app.getContentResolver().query(ProviderRegistry.getInstance().getUris().getNetworkDataUri(),
				new String[] { "rawdata" }, null, null, null);
		assertEquals(1, c.getCount());
		c.close();
	}

	private static SocialRequest request(String methodKey, String method) {
		SocialRequest request = new SocialRequest();
		request.params.putString(methodKey, method);
		request.params.putString("MESSAGE", "Won the cup");
		request.params.putLong(AppConstants.EXTRA_TIMESTAMP, 42L);
		return request;
	}

	/**
	 * Returns the first matching broadcast in the list. The list keeps earlier broadcasts, so an
	 * intent sent before this call also matches.
	 */
	private Intent await(String action) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			for (Intent sent : shadowOf(app).getBroadcastIntents()) {
				if (action.equals(sent.getAction())) {
					return sent;
				}
			}
			idle();
		}
		throw new AssertionError("no " + action);
	}

	/** Lets background tasks post their results to the main thread. */
	private static void idle() throws InterruptedException {
		// The main looper is idled, and then the thread sleeps so that work on other threads has
		// time to post its results.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(10);
	}

	/**
	 * Records a sign-in outcome for assertions. onSuccess keeps the latest bundle and onError only
	 * the first exception; cancel and revocation are ignored.
	 */
	static class Outcome implements RevocableSignInCallback {
		Bundle success;
		Exception error;

		public void onSuccess(Bundle bundle) { success = bundle; }
		public void onError(Exception e) { if (error == null) error = e; }
		public void onCancel() { }
		public void onPermissionRevoked() { }
	}
}
