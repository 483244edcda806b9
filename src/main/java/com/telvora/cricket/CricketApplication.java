/*
 * Application object that, on creation, opens private preferences, bumps a stored session counter,
 * and obtains the ChallengeManager, ResourceManager and DailyReminderScheduler instances. It then
 * starts a location lookup when the stored fix is missing or older than five days. It also gives
 * static access to the context and game data, holds the user's BracketMatch for getCurrentMatch,
 * and lazily builds an analytics tracker. It also manages one interstitial ad, which
 * createAdInsterstitial must create before requestAd is called.
 */
package com.telvora.cricket;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.telvora.cricket.a.AnalyticsManager;
import com.telvora.cricket.a.AnalyticsTracker;
import com.telvora.cricket.match.BracketMatch;
import com.telvora.cricket.match.ChallengeManager;
import com.telvora.cricket.match.MatchEngine;
import com.telvora.cricket.match.MatchMission;
import com.telvora.location.LocationDetector;
import com.telvora.ui.SocialApplication;

public class CricketApplication extends SocialApplication {

	/**
	 * A reference to the resources manager.
	 */
	private ResourceManager resourceManager;
	/**
	 * Static so that getGameData works without an instance; it is null until onCreate has run.
	 */
	private static ChallengeManager gameData;
	protected Handler handler;
	private DailyReminderScheduler notifier;
	protected final String tag = getClass().getSimpleName();

	private BracketMatch userMatchData = null;

	private MatchMission matchCache = null;
	private static Context appContext = null;

	private int sessionNumber = 0;

	SharedPreferences preferences;

	private InterstitialAd interstitialAd;
	private Location lastLocation;
	private LocationDetectionReceiver locationReceiver;

	private AnalyticsTracker storage;

	public static Context getAppContext() {
		return appContext;
	}

	/**
	 * Returns the shared game data manager.
	 */
	public static ChallengeManager getGameData() {
		return gameData;
	}

	/**
	 * Reads the stored counter (default 1), keeps it as this session's number and writes back one
	 * more. The first launch gives 1 and stores 2; the next launch gives 2 and stores 3.
	 */
	private void incrementSessionNumber() {
		sessionNumber = preferences.getInt("com.hitwicketcricket.worlddomination.USER_SESSION_NUMBER",
				1);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt("com.hitwicketcricket.worlddomination.USER_SESSION_NUMBER", sessionNumber + 1);
		editor.commit();
	}

	/**
	 * Starts an asynchronous location detection when no recent location fix
	 * is stored in the preferences.
	 */
	private void startLocationDetection() {
		boolean locationInPrefs = preferences.getBoolean(
				AppConstants.USER_LOCATION, false);
		// Five days is 5 * 86,400,000 = 432,000,000 ms, which still fits an int in the
		// multiplication below.
		int daysSinceLastFix = 5;

		// A missing timestamp reads as 0, which is always older than the cutoff, so a new
		// detection is forced.
		long timeSinceLastFix = preferences.getLong(
				"location_fix_date", 0);
		if (timeSinceLastFix < System.currentTimeMillis()
				- daysSinceLastFix * 24 * 60 * 60 * 1000) {
			locationInPrefs = false;
		}

		if (!locationInPrefs) {
			LocationDetector detector = LocationDetector.getInstance(this,
					2 * 60 * 1000, 20 * 1000, true);
			detector.detectLocation();
			this.locationReceiver = new LocationDetectionReceiver(this,
					detector);
			this.registerReceiver(locationReceiver, new IntentFilter(
					"com.telvora.intent.action.location.LOCATION_DETECTION_COMPLETED"));
		}
	}

	/**
	 * Returns the cached location if there is one; otherwise rebuilds a location from the stored
	 * flag, coordinates and provider name and caches it, or returns null.
	 */
	private Location getCurrentLocation() {
		Location location = null;
		if (lastLocation != null) {
			location = lastLocation;
		} else {
			boolean hasLocation = getPreferences().getBoolean(
					AppConstants.USER_LOCATION, false);
			if (hasLocation) {
				double lat = getPreferences().getFloat(
						AppConstants.LATITUDE, 0f);
				double lon = getPreferences().getFloat(
						AppConstants.LONGITUDE, 0f);
				String providerName = getPreferences().getString(
						"location_provider", "");
				// Exactly 0, 0 counts as no stored location, because both coordinate reads default
				// to 0.
				if ((lat != 0) || (lon != 0)) {
					location = new Location(providerName);
					location.setLatitude(lat);
					location.setLongitude(lon);
					lastLocation = location;
				}
			}
		}
		return location;
	}

	/**
	 * Synchronized, so concurrent first calls build only one AnalyticsManager.
	 */
	public synchronized AnalyticsTracker getStorage() {
		if (storage == null) {
			storage = new AnalyticsManager(this);
		}
		return storage;
	}

	public void setUserMatchData(BracketMatch data) {
		this.userMatchData = data;
	}

	public int getSessionNumber() {
		return sessionNumber;
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public void clearCachedUserMatchData() {
		userMatchData = null;
	}

	public void createAdInsterstitial() {

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		requestAd();

	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			// Forces AsyncTask to load and initialise here, on the thread running onCreate; any
			// failure is only logged.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
			Log.e(tag, Log.getStackTraceString(ignore));
		}
		CricketApplication.appContext = getApplicationContext();
		// preferences must be set before incrementSessionNumber and startLocationDetection, which
		// both read it.
		this.preferences = appContext.getSharedPreferences(
				AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		this.incrementSessionNumber();

		gameData = ChallengeManager.getInstance(getApplicationContext());

		gameData.getAppInfo();

		this.resourceManager = ResourceManager.getInstance(this);
		this.notifier = DailyReminderScheduler.getInstance(this
				.getApplicationContext());
		this.handler = new Handler();
		startLocationDetection();
	}

	public BracketMatch getUserMatchData() {
		return this.userMatchData;
	}

	/**
	 * Returns null unless match data is set and reports a match.
	 */
	public MatchEngine getCurrentMatch() {
		MatchEngine engine = null;
		if ((userMatchData != null) && userMatchData.hasMatch()) {
			engine = userMatchData.playMatch(false);
		}
		return engine;
	}

	@Override
	public void onTerminate() {
		super.onTerminate();

	}

	public void requestAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	public void showAdMaybe() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
			// The reload listener is attached only after an ad has been shown.
			interstitialAd.setAdListener(new AdReloadListener(this));
		}
	}

}
