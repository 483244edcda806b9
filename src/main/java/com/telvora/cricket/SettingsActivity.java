/*
 * Settings screen for game preferences, social sign-in and links to outside pages. onShareComplete
 * copies the stored sound, vibration and skills preferences and the sign-in state of each network
 * into the toggles. It runs on every resume and after each toggle action, so the buttons always
 * show the stored state rather than their own tap state. Each preference toggle flips the stored
 * value and then refreshes. Each social toggle logs out when signed in, or starts that network's
 * sign-in otherwise.
 */
package com.telvora.cricket;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telvora.cricket.game.GamePreferences;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.gplus.GPlusProvider;
import com.telvora.socialsdk.twitter.TwitterFeed;
import com.telvora.serialization.PackageVersion;

import java.util.Random;

public class SettingsActivity extends BaseSocialActivity {

	private ToggleButton soundToggle;

	private ToggleButton vibrateToggle;

	private ToggleButton skillsToggle;

	private ToggleButton facebookToggle;

	private ToggleButton twitterToggle;

	private ToggleButton gplusToggle;

	private GamePreferences gameSettings;

	private TwitterFeed twitterManager;

	private AbstractFacebookSession facebookManager;

	private GPlusProvider gplusManager;

	private Intent launchIntent;

	/**
	 * Picks one share message at random. The generator is seeded from the clock, so two calls in
	 * the same millisecond return the same message.
	 */
	private String randomSubject() {
		final Random shareRandom = new Random(System.currentTimeMillis());
		final int ind = shareRandom
				.nextInt(ShareMessages.shareMessages.length);
		return ShareMessages.shareMessages[ind];
	}

	private String randomTagline() {
		final Random taglineRandom = new Random(System.currentTimeMillis());
		final int ind = taglineRandom.nextInt(ShareMessages.reviews.length);
		return ShareMessages.reviews[ind];
	}

	/**
	 * Reads every toggle state from its source, undoing any change a tap made directly on a
	 * button.
	 */
	@Override
	protected void onShareComplete() {
		// refresh the toggle states
		soundToggle.setChecked(gameSettings.isSoundEnabled());
		vibrateToggle.setChecked(gameSettings.isVibrationEnabled());
		skillsToggle.setChecked(gameSettings.isShowSkillsEnabled());
		facebookToggle.setChecked(facebookManager.isSignedIn());
		twitterToggle.setChecked(twitterManager.isSignedIn());
		gplusToggle.setChecked(gplusManager.isSignedIn());

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.app.resources.LayoutRes.settings);
		soundToggle = (ToggleButton) findViewById(com.app.resources.ViewIds.sound_toggle);
		vibrateToggle = (ToggleButton) findViewById(com.app.resources.ViewIds.vibrate_in_game_toggle);
		skillsToggle = (ToggleButton) findViewById(com.app.resources.ViewIds.skills_in_game_toggle);
		facebookToggle = (ToggleButton) findViewById(com.app.resources.ViewIds.facebook_login_toggle);
		twitterToggle = (ToggleButton) findViewById(com.app.resources.ViewIds.twitter_login_toggle);
		gplusToggle = (ToggleButton) findViewById(com.app.resources.ViewIds.gplus_login_toggle);
		// The managers are fetched once here; onResume runs after onCreate, so they are set before
		// the first refresh.
		twitterManager = appData.getAppInfo().getTwitterDataManager();
		facebookManager = appData.getAppInfo().getFacebookDataManager();
		gplusManager = appData.getAppInfo().getGPlusDataManager();
		gameSettings = GamePreferences.getInstance(this);	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		onShareComplete();
	}

	public void rateUs(View view) {
		final Intent i = new Intent(Intent.ACTION_VIEW);
		// Opens the store page for this app's package through a market URI.
		i.setData(Uri
				.parse("market://details?id=" + appData.getAppInfo().getAppPackage()));
		startActivity(i);
	}

	public void selectHomeTeam(View view) {
		startActivity(new Intent(this, SelectATeamActivity.class));
	}

	public void sendEmail(View view) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[] { "support@company.example" });
		// The subject carries the app name and version string, so feedback shows which build it
		// came from.
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback for "
				+ appData.getAppInfo().getAppName() + " "
				+ PackageVersion.getVersionString(this));
		final String contactSupport = getString(com.app.resources.StringRes.send_feedback_email);
		startActivity(Intent.createChooser(intent, contactSupport));
	}

	public void showGameInstructions(View view) {
		// Clearing the seen flag makes every instruction show again; the toast tells the player
		// this happens on the next game.
		gameSettings.setAllInstructionsSeen(false);
		Toast.makeText(this, com.app.resources.StringRes.will_show_game_instructions_next_time_you_play,
				Toast.LENGTH_SHORT).show();
	}

	public void showHowToPlay(View view) {
		gameSettings.setAllInstructionsSeen(false);
		Toast.makeText(this, com.app.resources.StringRes.will_show_game_instructions_next_time_you_play,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Chooses the page by the id of the tapped view. The fan page and the profile page are built
	 * from the signed-in manager's node id and screen name. The how-to-play button opens a screen
	 * in the app. Any other id opens the general site.
	 */
	public void showWebPage(View view) {
		if (view.getId() == com.app.resources.ViewIds.show_facebookfanpage_button) {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://www.facebook.com/"
					+ appData.getAppInfo()
							.getFacebookDataManager().getUserNodeId()));
			startActivity(i);
		} else if (view.getId() == com.app.resources.ViewIds.show_aboutus_button) {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://www.company.example/about"));
			startActivity(i);
		} else if (view.getId() == com.app.resources.ViewIds.show_twitterpage_button) {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://www.twitter.com/"
					+ appData.getAppInfo()
							.getTwitterDataManager().getScreenName()));
			startActivity(i);
		} else if (view.getId() == com.app.resources.ViewIds.show_tos_button) {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://www.company.example/tos"));
			startActivity(i);
		} else if (view.getId() == com.app.resources.ViewIds.show_privacy_policy_button) {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://www.company.example/privacy"));
			startActivity(i);
		} else if (view.getId() == com.app.resources.ViewIds.show_how_to_play_button) {
			startActivity(new Intent(this, HowToPlayGameActivity.class));
		} else {
			final Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://www.company.example/"));
			startActivity(i);
		}
	}

	/**
	 * Builds a plain-text share: the subject and title come from one random message, and the body
	 * from another random message plus the app name, a random tagline and the Google Play link.
	 */
	public void tellFriends(View view) {
		// intent for sharing
		final Intent share = new Intent(Intent.ACTION_SEND);
		share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		share.setType("text/plain");
		final String title = randomSubject();
		share.putExtra(Intent.EXTRA_SUBJECT, title);
		share.putExtra(Intent.EXTRA_TITLE, title);

		// things to be shared
		final String subject = randomSubject();
		final String body = "  " + appData.getAppInfo().getAppName()
				+ " is a FREE animated Fantasy Cricket game.  "
				+ randomTagline() + ".  Check it out on Google Play: "
				+ appData.getAppInfo().getGooglePlayUrl();
		final String textContent = subject + body;
		share.putExtra(Intent.EXTRA_TEXT, textContent);

		startActivity(Intent.createChooser(share, getString(com.app.resources.StringRes.tell_your_friends)));
	}

	/**
	 * When signed in, a logout is attempted. The toggles are refreshed whether it succeeds or
	 * throws, so the button never shows a state the manager does not have. When signed out, a
	 * separate screen handles the login.
	 */
	public void toggleFacebook(View view) {
		if (facebookManager.isSignedIn()) {
			try {
				facebookManager.logout();
				Toast.makeText(this, com.app.resources.StringRes.logged_out_of_facebook, Toast.LENGTH_SHORT)
						.show();
				onShareComplete();
			} catch (Exception e) {
				Toast.makeText(this, com.app.resources.StringRes.could_not_logout, Toast.LENGTH_SHORT).show();
				onShareComplete();
			}
		} else {
			// log in to facebook after launch
			startActivity(new Intent(this, LoginToFacebookActivity.class));
		}
	}

	public void toggleGPlus(View view) {

		if (gplusManager.isSignedIn()) {
			try {
				gplusManager.logout();
				Toast.makeText(this, com.app.resources.StringRes.logged_out_of_gplus, Toast.LENGTH_SHORT).show();
				onShareComplete();
			} catch (Exception e) {
				Toast.makeText(this, com.app.resources.StringRes.could_not_logout, Toast.LENGTH_SHORT).show();
				onShareComplete();
			}
		} else {
			// The callback is handed this activity and handles the result after sign-in.
			gplusManager.signIn(this, new SettingsSocialCallbackPrimary(this));
		}
	}

	public void toggleSkills(View view) {
		// The stored value is flipped, not the button's checked state, so repeated taps always
		// alternate the preference.
		boolean showSkills = gameSettings.isShowSkillsEnabled();
		gameSettings.setShowSkillsEnabled(!showSkills);
		onShareComplete();
	}

	public void toggleSound(View view) {
		boolean soundEnabled = gameSettings.isSoundEnabled();
		gameSettings.setSoundEnabled(!soundEnabled);
		onShareComplete();
	}

	public void toggleTwitter(View view) {

		if (twitterManager.isSignedIn()) {
			try {
				twitterManager.logout();
				Toast.makeText(this, com.app.resources.StringRes.logged_out_of_twitter, Toast.LENGTH_SHORT)
						.show();
				onShareComplete();
			} catch (Exception e) {
				Toast.makeText(this, com.app.resources.StringRes.could_not_logout, Toast.LENGTH_SHORT).show();
				onShareComplete();
			}
		} else {
			// As with the other networks, the result arrives through the callback rather than in
			// this method.
			twitterManager.signIn(this, new SettingsSocialCallbackSecondary(this));
		}
	}

	public void toggleVibrate(View view) {
		boolean vibrateEnabled = gameSettings.isVibrationEnabled();
		gameSettings.setVibrateEnabled(!vibrateEnabled);
		onShareComplete();
	}

}
