/*
 * Keeps one process-wide object that caches the game's on/off settings and tutorial and ad flags,
 * all stored in one private SharedPreferences file. The constructor reads every flag into fields
 * once, and from then on getters return only those fields without re-reading storage. Each setter
 * updates its field and writes the new value at once through a synchronous commit. Loading also
 * clears the two ad flags while the last ad click is recent and no balls were bought, and
 * setAdClicked stamps the click time that this check later compares against.
 */
package com.telvora.cricket.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvora.cricket.AppConstants;
import com.telvora.ui.scene.GameSettings;

/**
 * Implements GameSettings for sound, vibration and skill display; the other flags are offered only
 * through this class's own accessors.
 */
public class GamePreferences implements GameSettings {
	private static final String keySoundEnabled = "sound_enabled";
	private static final String keyVibrateEnabled = "vibrate_enabled";
	private static final String keyShowSkillsEnabled = "show_skills_enabled";
	private static final String keyGameInstructions = "game_instructions";
	private static final String keyBattingInstructionsSeen = "PREFERENCE_userDidSeeBattingInstructions";
	private static final String keyBowlingInstructionsSeen = "PREFERENCE_userDidSeeBowlingInstructions";
	private static final String keyBattingModeInstructionsSeen = "PREFERENCE_userDidSeeBattingModeInstructions";
	private static final String keyBowlingModeInstructionsSeen = "PREFERENCE_userDidSeeBowlingModeInstructions";
	private static final String keyPowerupInstructionsSeen = "PREFERENCE_userDidSeePowerupInstructions";
	private static final String keyScoreboardInstructionsSeen = "PREFERENCE_userDidSeeScoreboardInstructions";
	private static final String keyAdInstructionsSeen = "PREFERENCE_userDidSeeAdInstructions";
	private static final String keyBattingModeChanged = "PREFERENCE_userDidChangeBattingMode";
	private static final String keyBowlingModeChanged = "PREFERENCE_userDidChangeBowlingMode";
	private static final String keyPowerupClicked = "PREFERENCE_userDidClickOnPowerup";
	private static final String keyScoreboardClicked = "PREFERENCE_userDidClickOnScoreboard";
	private static final String keyAdClicked = "PREFERENCE_userDidClickOnAd";
	private static final String keyBallsBought = "PREFERENCE_userDidBuyBalls";
	private static final String keyAdClickDate = "PREFERENCE_AD_CLICK_DATE";
	/**
	 * These three start true, and loadPreferences overwrites them with the stored values, which
	 * also default to true.
	 */
	private boolean soundEnabled = true;
	private boolean vibrateEnabled = true;
	private boolean showSkillsEnabled = true;
	private boolean battingInstructionsSeen;
	private boolean bowlingInstructionsSeen;
	private boolean powerupInstructionsSeen;
	private boolean scoreboardInstructionsSeen;
	
	private boolean battingModeInstructionsSeen;
	private boolean bowlingModeInstructionsSeen;
	private boolean adInstructionsSeen;
	
	private boolean battingModeChanged;
	private boolean bowlingModeChanged;
	private boolean power_upClicked;
	private boolean scoreboardClicked;
	private boolean adClicked;
	private boolean ballsBought;
	
	
	/**
	 * Created on the first getInstance call and reused for the life of the process.
	 */
	private static GamePreferences instance = null;
	private SharedPreferences prefs;
	private final Context context;

	/**
	 * loadPreferences assigns prefs, so it must run here before any setter can reach saveBoolean
	 * or saveAdClickDate.
	 */
	private GamePreferences(Context context) {
		this.context = context;
		loadPreferences();
	}
	
	/**
	 * Only the first caller's context is used; it is reduced to the application context so the
	 * cached object holds no reference to an activity.
	 */
	public static GamePreferences getInstance(Context context) {
		if (instance == null) {
			instance = new GamePreferences(context.getApplicationContext());
		}
		return instance;
	}
	
	/**
	 * Stored as a long under its own key; shouldShowAd reads it back with a default of 0.
	 */
	private void saveAdClickDate(long date) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putLong(keyAdClickDate, date);
		edit.commit();
	}
	
	/**
	 * Each call opens its own editor and commits at once, so a method that calls several setters
	 * writes storage once per flag.
	 */
	private void saveBoolean(String key, boolean value) {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}

	/**
	 * The order matters: ballsBought is loaded before shouldShowAd, which reads it through
	 * getBallsBought. The two ad flags are read only after the reset, so the fields reflect any
	 * false values that were just written.
	 */
	private void loadPreferences() {
		prefs = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		soundEnabled = prefs.getBoolean(keySoundEnabled , true);
		vibrateEnabled = prefs.getBoolean(keyVibrateEnabled , true);
		showSkillsEnabled = prefs.getBoolean(keyShowSkillsEnabled , true);
		battingInstructionsSeen = prefs.getBoolean(keyBattingInstructionsSeen, false);
		bowlingInstructionsSeen = prefs.getBoolean(keyBowlingInstructionsSeen, false);
		
		battingModeInstructionsSeen = prefs.getBoolean(keyBattingModeInstructionsSeen, false);
		bowlingModeInstructionsSeen = prefs.getBoolean(keyBowlingModeInstructionsSeen, false);
		
		powerupInstructionsSeen = prefs.getBoolean(keyPowerupInstructionsSeen, false);
		scoreboardInstructionsSeen = prefs.getBoolean(keyScoreboardInstructionsSeen, false);
		
		battingModeChanged = prefs.getBoolean(keyBattingModeChanged, false);
		bowlingModeChanged = prefs.getBoolean(keyBowlingModeChanged, false);
		power_upClicked = prefs.getBoolean(keyPowerupClicked, false);
		scoreboardClicked = prefs.getBoolean(keyScoreboardClicked, false);
		ballsBought = prefs.getBoolean(keyBallsBought, false);
		// When the last click falls inside the five-day window and no balls were bought, both ad
		// flags are stored as false; setAdClicked(false) leaves the saved click date untouched.
		if (!shouldShowAd()) {
			setAdInstructionsSeen(false);
			setAdClicked(false);
		}
		adInstructionsSeen = prefs.getBoolean(keyAdInstructionsSeen, false);
		adClicked = prefs.getBoolean(keyAdClicked, false);
	}
	
	// True when balls were bought or the last ad click is more than five days old.
	private boolean shouldShowAd() {
		// A missing date defaults to 0, so it always counts as old. One day is 86400000 ms, so the
		// window is 432000000 ms.
		return getBallsBought() || prefs.getLong(keyAdClickDate, 0) < (System.currentTimeMillis() - (5L*86400000L));
		
	}

	/**
	 * Sets every tutorial, mode-change, click and ad flag to the given value, but leaves
	 * ballsBought, sound, vibration and skill display alone. The final saveAdClickDate(0) must
	 * stay last, because setAdClicked(true) would otherwise leave the current time stored.
	 */
	public void setAllInstructionsSeen(boolean seen) {
		saveBoolean(keyGameInstructions , seen);
		setBattingInstructionsSeen(seen);
		setBowlingInstructionsSeen(seen);
		setBattingModeInstructionsSeen(seen);
		setBowlingModeInstructionsSeen(seen);
		setPowerupInstructionsSeen(seen);
		setScoreboardInstructionsSeen(seen);
		setBattingModeChanged(seen);
		setBowlingModeChanged(seen);
		setPowerupClicked(seen);
		setScoreboardClicked(seen);
		setAdInstructionsSeen(seen);
		setAdClicked(seen);
		saveAdClickDate(0);
	}

	public boolean getBattingInstructionsSeen() {
		return battingInstructionsSeen;
	}

	public void setBattingInstructionsSeen(boolean battingInstructionsSeen) {
		this.battingInstructionsSeen = battingInstructionsSeen;
		saveBoolean(keyBattingInstructionsSeen , battingInstructionsSeen);
	}

	public boolean getBowlingInstructionsSeen() {
		return bowlingInstructionsSeen;
	}

	public void setBowlingInstructionsSeen(boolean bowlingInstructionsSeen) {
		this.bowlingInstructionsSeen = bowlingInstructionsSeen;
		saveBoolean(keyBowlingInstructionsSeen , bowlingInstructionsSeen);
	}

	public boolean getBattingModeInstructionsSeen() {
		return battingModeInstructionsSeen;
	}

	public void setBattingModeInstructionsSeen(boolean battingModeInstructionsSeen) {
		this.battingModeInstructionsSeen = battingModeInstructionsSeen;
		saveBoolean(keyBattingModeInstructionsSeen , battingModeInstructionsSeen);
	}

	public boolean getBowlingModeInstructionsSeen() {
		return bowlingModeInstructionsSeen;
	}

	public void setBowlingModeInstructionsSeen(boolean bowlingModeInstructionsSeen) {
		this.bowlingModeInstructionsSeen = bowlingModeInstructionsSeen;
		saveBoolean(keyBowlingModeInstructionsSeen , bowlingModeInstructionsSeen);
	}
	
	public boolean getBattingModeChanged() {
		return battingModeChanged;
	}

	public void setBattingModeChanged(boolean battingModeChanged) {
		this.battingModeChanged = battingModeChanged;
		saveBoolean(keyBattingModeChanged , battingModeChanged);
	}

	public boolean getBowlingModeChanged() {
		return bowlingModeChanged;
	}

	public void setBowlingModeChanged(boolean bowlingModeChanged) {
		this.bowlingModeChanged = bowlingModeChanged;
		saveBoolean(keyBowlingModeChanged , bowlingModeChanged);
	}

	public boolean getPowerupInstructionsSeen() {
		return powerupInstructionsSeen;
	}

	public void setPowerupInstructionsSeen(boolean powerupInstructionsSeen) {
		this.powerupInstructionsSeen = powerupInstructionsSeen;
		saveBoolean(keyPowerupInstructionsSeen , powerupInstructionsSeen);
	}

	public boolean getPowerupClicked() {
		return power_upClicked;
	}

	public void setPowerupClicked(boolean power_upClicked) {
		this.power_upClicked = power_upClicked;
		saveBoolean(keyPowerupClicked, power_upClicked);
	}

	public boolean getScoreboardInstructionsSeen() {
		return scoreboardInstructionsSeen;
	}

	public void setScoreboardInstructionsSeen(boolean scoreboardInstructionsSeen) {
		this.scoreboardInstructionsSeen = scoreboardInstructionsSeen;
		saveBoolean(keyScoreboardInstructionsSeen , scoreboardInstructionsSeen);
	}

	public boolean getScoreboardClicked() {
		return scoreboardClicked;
	}

	public void setScoreboardClicked(boolean scoreboardClicked) {
		this.scoreboardClicked = scoreboardClicked;
		saveBoolean(keyScoreboardClicked, scoreboardClicked);
	}
	
	/**
	 * Returns a constant, independent of any stored flag.
	 */
	public boolean isAlwaysEnabled() {
		return true;
	}

	public void setAdInstructionsSeen(boolean adInstructionsSeen) {
		this.adInstructionsSeen = adInstructionsSeen;
		saveBoolean(keyAdInstructionsSeen , adInstructionsSeen);
	}

	public boolean getAdClicked() {
		return adClicked;
	}

	/**
	 * Only a true value stamps the current time and marks the ad instructions as seen; false
	 * clears just the clicked flag.
	 */
	public void setAdClicked(boolean adClicked) {
		this.adClicked = adClicked;
		saveBoolean(keyAdClicked, adClicked);
		if (adClicked) {
			saveAdClickDate(System.currentTimeMillis());
			setAdInstructionsSeen(true);
		}
	}
	
	@Override
	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
		saveBoolean(keySoundEnabled , soundEnabled);
	}

	@Override
	public boolean isVibrationEnabled() {
		return vibrateEnabled;
	}

	public void setVibrateEnabled(boolean vibrateEnabled) {
		this.vibrateEnabled = vibrateEnabled;
		saveBoolean(keyVibrateEnabled , vibrateEnabled);
	}

	@Override
	public boolean isShowSkillsEnabled() {
		return showSkillsEnabled;
	}

	public void setShowSkillsEnabled(boolean showSkillsEnabled) {
		this.showSkillsEnabled = showSkillsEnabled;
		saveBoolean(keyShowSkillsEnabled , showSkillsEnabled);
	}

	public boolean getBallsBought() {
		return ballsBought;
	}

	public void setBallsBought(boolean ballsBought) {
		this.ballsBought = ballsBought;
		saveBoolean(keyBallsBought, ballsBought);
	}	

}
