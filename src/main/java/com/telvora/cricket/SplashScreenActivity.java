/*
 * Shows a full-screen splash with the logo on the player's team background, or on a red gradient
 * when the player is in no league. While the splash is up, it preloads the game's SVG artwork and
 * creates the interstitial ad. It then posts SplashFinisher to run after a fixed delay. onDestroy
 * removes that callback, so it does not run once the activity is gone.
 */
package com.telvora.cricket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.resources.DrawableRes;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.Player2;
import com.telvora.cricket.match.Team;
import com.telvora.svgcache.SvgCache;

public class SplashScreenActivity extends Activity {

	private Handler splashHandler;
	private Runnable splashFinisher;

	/**
	 * Starts the landing screen with CLEAR_TOP; it does not finish the splash itself.
	 */
	final void goToLanding() {
		final Intent intent = new Intent(this, LandingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// request window features
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutRes.splash_screen);
		final ImageView titleImageView = (ImageView) findViewById(ViewIds.splash_screen_text);
		final Drawable titleImage = ResourceManager.getInstance(getBaseContext())
				.getArtDrawable(ArtType.LOGO);
		titleImageView.setImageDrawable(titleImage);

		final ChallengeManager userSession = ChallengeManager
				.getInstance(this);
		final Player2 preferences = userSession.getProfile();
		// use the home team's background if one is set
		if (preferences.isInLeague()) {
			final Team team = preferences.getPlayerTeam();
			final Drawable backgroundDrawable = ResourceManager.getInstance(this).getTeamBackground(team);
			findViewById(ViewIds.splash_layout).setBackgroundDrawable(backgroundDrawable);
		} else {
			findViewById(ViewIds.splash_layout).setBackgroundDrawable(
					ResourceManager.getInstance(this).createGradientBackground(Color.RED));
		}

		// preload the game svgs
		SvgCache.getInstance(this).preload(DrawableRes.batsman);
		SvgCache.getInstance(this).preload(DrawableRes.bowler);
		SvgCache.getInstance(this).preload(DrawableRes.umpire);
		SvgCache.getInstance(this).preload(DrawableRes.field);
		SvgCache.getInstance(this).preload(DrawableRes.wickets);
		SvgCache.getInstance(this).preload(DrawableRes.ball);
		SvgCache.getInstance(this).preload(DrawableRes.extras);

		((CricketApplication) getApplication()).createAdInsterstitial();
		final long delayMilliseconds = AppConstants.LOCATION_WAIT_MILLIS;
		splashHandler = new Handler();
		splashFinisher = new SplashFinisher(this);
		splashHandler.postDelayed(splashFinisher, delayMilliseconds);

	}

	@Override
	protected void onDestroy() {
		// Removing the pending callback stops the splash finisher from running after this activity
		// is destroyed.
		splashHandler.removeCallbacks(splashFinisher);
		super.onDestroy();
	}
}
