/*
 * Holds the shared string keys, intent action, extra and category names, and time spans that other
 * classes read when they build intents, store preferences or time events. The social-post classes
 * send ACTION_SOCIAL_POST_FAILED with EXTRA_TIMESTAMP and ACTION_SOCIAL_POST_SUCCEEDED with
 * EXTRA_BALLS_ADDED_OR_REMOVED.
 */
package com.telvora.cricket;

public class AppConstants {
	public static final String LOCATION_PROVIDER = "location_provider";
	public static final String LOCATION_FIX_DATE = "location_fix_date";
	public static final String ADS_FOR_BALLS_TIMER = "ads_for_balls_24_hour_timer";
	public static final String AD_IN_XCHG_BALLS_COUNT = "ad_in_xchg_for_balls_count";
	/**
	 * 1000*60*60*24 is computed as int arithmetic, giving 86,400,000, then widened to long; the
	 * result is well below Integer.MAX_VALUE, so it does not overflow.
	 */
	public static final long ONE_DAY_MILLIS = 1000*60*60*24;
	/**
	 * 1000*60 gives 60,000 milliseconds.
	 */
	public static final long ONE_MINUTE_MILLIS = 1000*60;

	/**
	 * Keys from here through EXTRA_HEAD_TO_HEAD_TEAM_ID are final, so the compiler can inline
	 * their values into the classes that use them.
	 */
	public static final String ACTION_PURCHASE_SUCCESS = "com.hitwicketcricket.worlddomination.ACTION_PURCHASE_SUCCESSFUL";
	public static final String ACTION_SOCIAL_POST_FAILED = "com.hitwicketcricket.worlddomination.ACTION_SOCIAL_POST_FAILED";
	public static final String EXTRA_TIMESTAMP = "com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP";
	private static final String USER_SESSION_NUMBER = "com.hitwicketcricket.worlddomination.USER_SESSION_NUMBER";
	public static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Carries the signed ball count in a broadcast; PostSucceededRunnable puts the reward there,
	 * for example 5 for a post that earns five balls.
	 */
	public static final String EXTRA_BALLS_ADDED_OR_REMOVED = "com.hitwicketcricket.worlddomination.intent.extra.EXTRA_BALLS_ADDED_OR_REMOVED";
	public static final String ACTION_HEAD_TO_HEAD = "com.hitwicketcricket.worlddomination.intent.action.ACTION_HEAD_TO_HEAD";
	public static final String EXTRA_HEAD_TO_HEAD_TEAM_ID = "com.hitwicketcricket.worlddomination.intent.action.HEAD_TO_HEAD_TEAM_ID";
	/**
	 * From here on the fields are public static but not final, so any code can reassign them at
	 * run time and every later reader sees the new value.
	 */
	public static String ACTION_GAME_VIEW = "com.hitwicketcricket.worlddomination.intent.action.ACTION_GAME_VIEW";
	public static String ACTION_POWER_UP = "com.hitwicketcricket.worlddomination.intent.action.ACTION_POWER_UP";
	public static String ACTION_USER_BALL_COUNT_CHANGED = "com.hitwicketcricket.worlddomination.intent.action.USER_BALL_COUNT_CHANGED";
	public static String CATEGORY_TESTING = "com.hitwicketcricket.worlddomination.intent.category.CATEGORY_TESTING";
	public static String EXTRA_TEAM_ONE_ID = "com.hitwicketcricket.worlddomination.intent.extra.EXTRA_TEAM_ONE_ID";
	public static String EXTRA_TEAM_TWO_ID = "com.hitwicketcricket.worlddomination.intent.extra.EXTRA_TEAM_TWO_ID";
	public static String EXTRA_TOURNAMENT_ID = "com.hitwicketcricket.worlddomination.intent.extra.EXTRA_TOURNAMENT_ID";
	public static String EXTRA_FORMAT = "com.hitwicketcricket.worlddomination.intent.extra.EXTRA_FORMAT";
	public static String EXTRA_RUN_DIFFERENTIAL = "com.hitwicketcricket.worlddomination.intent.extra.EXTRA_RUN_DIFFERENTIAL";
	public static String EXTRA_WICKET_DIFFERENTIAL = "com.hitwicketcricket.worlddomination.intent.extra.EXTRA_WICKET_DIFFERENTIAL";
	public static String EXTRA_PAUSED_MATCH_DATA = "com.hitwicketcricket.worlddomination.intent.extra.EXTRA_PAUSED_MATCH_DATA";

	public static String ACTION_VIEW_TWITTER = "com.telvora.cricket.intent.action.ACTION_VIEW_TWITTER";
	public static String ACTION_VIEW_FACEBOOK = "com.telvora.cricket.intent.action.ACTION_VIEW_FACEBOOK";
	public static String ACTION_VIEW_GPLUS = "com.telvora.cricket.intent.action.ACTION_VIEW_GPLUS";

	public static String ACTION_INTERSTITIAL_AD = "com.hitwicketcricket.worlddomination.intent.action.ACTION_INTERSTITIAL_AD";
	public static String EXTRA_INTERSTITIAL_AD_RESULT = "com.telvora.socialsdk.intent.action.EXTRA_INTERSTITIAL_AD_RESULT";
	public static String EXTRA_INTERSTITIAL_AD_SUCCESSFULLY_SHOWN = "com.telvora.socialsdk.intent.action.EXTRA_INTERSTITIAL_AD_SUCCESSFULLY_SHOWN";

	/**
	 * Broadcast by PostSucceededRunnable after the ball reward has been applied to the profile.
	 */
	public static String ACTION_SOCIAL_POST_SUCCEEDED = "com.hitwicketcricket.worlddomination.intent.action.ACTION_SOCIAL_POST_SUCCEEDED";
	public static String SHARED_PREFERENCES_NAME = "com.hitwicketcricket.worlddomination.SHARED_PREFERENCES";

	public static String USER_LOCATION = "user_location";
	public static String LATITUDE = "latitude";
	public static String LONGITUDE = "longitude";
	/**
	 * 1500 milliseconds, that is 1.5 seconds.
	 */
	public static long LOCATION_WAIT_MILLIS = 1500;


}
