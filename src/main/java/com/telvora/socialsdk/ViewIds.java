/*
 * Holds 30 integer view resource ids as public static final compile-time constants. The first
 * seven run from 0x7f0b0000 to 0x7f0b0006; the other 23 fill every value from 0x7f0b0011 to
 * 0x7f0b0027. Each is copied into the classes that read it at compile time, so a changed value
 * reaches only recompiled classes.
 */
package com.telvora.socialsdk;

/**
 * View resource ids.
 */
public final class ViewIds {

	public static final int like_us_on_facebook = 0x7f0b0000;

	public static final int support_your_home_team = 0x7f0b0001;

	public static final int tell_others_how_much_you_love_our_game = 0x7f0b0002;

	public static final int share_your_home_teams_progress = 0x7f0b0003;

	public static final int post_to_user_wall = 0x7f0b0004;

	public static final int follow_us_on_twitter = 0x7f0b0005;

	public static final int send_tweet = 0x7f0b0006;
	
	/**
	 * The second run of ids starts here, after a gap above the first seven.
	 */
	public static final int adjust_height = 0x7f0b0011;

	public static final int adjust_width = 0x7f0b0012;

	public static final int none = 0x7f0b0013;

	public static final int hybrid = 0x7f0b0014;

	public static final int normal = 0x7f0b0015;

	public static final int satellite = 0x7f0b0016;

	public static final int terrain = 0x7f0b0017;

	public static final int holo_dark = 0x7f0b0018;

	public static final int holo_light = 0x7f0b0019;

	public static final int production = 0x7f0b001a;

	public static final int sandbox = 0x7f0b001b;

	public static final int strict_sandbox = 0x7f0b001c;

	public static final int buyButton = 0x7f0b001d;

	public static final int selectionDetails = 0x7f0b001e;

	public static final int match_parent = 0x7f0b001f;

	public static final int wrap_content = 0x7f0b0020;

	public static final int book_now = 0x7f0b0021;

	public static final int buy_now = 0x7f0b0022;

	public static final int buy_with_google = 0x7f0b0023;

	public static final int donate_with_google = 0x7f0b0024;

	public static final int classic = 0x7f0b0025;

	public static final int grayscale = 0x7f0b0026;

	public static final int monochrome = 0x7f0b0027;
}
