/*
 * Checks the settings screen against stored preferences and the Facebook session. The sound toggle
 * flips, and the new value is read back after TestApp.reset(). The Facebook toggle signs out and
 * shows a toast, and pressed again it starts the Facebook login screen. The session is signed in
 * before the activity is built, so the login toggle starts checked.
 */
package com.telvora.cricket;

import android.app.Activity;
import android.widget.ToggleButton;

import com.app.resources.StringRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.game.GamePreferences;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Rule
	public final TestRule fresh = TestApp.rule();

	@Test
	public void togglesPersistAndFacebookLogsOutAndIn() throws Exception {
		TestApp.chooseTeam(0);
		AbstractFacebookSession facebook = ChallengeManager.getInstance(RuntimeEnvironment.getApplication())
				.getAppInfo().getFacebookDataManager();
		// Screens.IGNORE fails the test on a sign-in error and ignores every other outcome.
		facebook.signIn(Robolectric.setupActivity(Activity.class), Screens.IGNORE);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		ToggleButton sound = (ToggleButton) settings.findViewById(ViewIds.sound_toggle);
		boolean wasOn = sound.isChecked();
		sound.performClick();
		assertEquals(!wasOn, sound.isChecked());
		// The value is read through GamePreferences only after TestApp.reset(), which is how this
		// test checks that the toggle was persisted.
		TestApp.reset();
		assertEquals(!wasOn, GamePreferences.getInstance(settings).isSoundEnabled());

		ToggleButton login = (ToggleButton) settings.findViewById(ViewIds.facebook_login_toggle);
		// Checked because the session was signed in before SettingsActivity was created.
		assertTrue(login.isChecked());
		login.performClick();
		assertFalse(facebook.isSignedIn());
		assertFalse(login.isChecked());
		assertEquals(settings.getString(StringRes.logged_out_of_facebook), ShadowToast.getTextOfLatestToast());
		// With the session signed out, pressing again must start LoginToFacebookActivity;
		// Screens.next fails if a different activity was started.
		login.performClick();
		Screens.next(settings, LoginToFacebookActivity.class);
	}
}
