/*
 * Holds integer drawable resource ids as public static final fields. Every field except close is a
 * compile-time constant that the compiler copies into each class that reads it. close is assigned
 * in the static initializer instead, so readers fetch it from this class at run time, and the
 * first read triggers this class's initialization. Because close is not a constant expression, it
 * cannot serve as a switch case label, while the other fields can.
 */
package com.telvora.socialsdk;

public final class DrawableIds {

	/**
	 * Blank final with no initializer, so Java requires the static block below to assign it
	 * exactly once.
	 */
	public static final int close;

	/**
	 * Together with close, the ids from here through common_signin_btn_text_pressed_light fill
	 * every value from 0x7f02001b to 0x7f020035.
	 */
	public static final int common_full_open_on_phone = 0x7f02001c;

	public static final int common_ic_googleplayservices = 0x7f02001d;

	public static final int common_signin_btn_icon_dark = 0x7f02001e;

	public static final int common_signin_btn_icon_disabled_dark = 0x7f02001f;

	public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020020;

	public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020021;

	public static final int common_signin_btn_icon_disabled_light = 0x7f020022;

	public static final int common_signin_btn_icon_focus_dark = 0x7f020023;

	public static final int common_signin_btn_icon_focus_light = 0x7f020024;

	public static final int common_signin_btn_icon_light = 0x7f020025;

	public static final int common_signin_btn_icon_normal_dark = 0x7f020026;

	public static final int common_signin_btn_icon_normal_light = 0x7f020027;

	public static final int common_signin_btn_icon_pressed_dark = 0x7f020028;

	public static final int common_signin_btn_icon_pressed_light = 0x7f020029;

	public static final int common_signin_btn_text_dark = 0x7f02002a;

	public static final int common_signin_btn_text_disabled_dark = 0x7f02002b;

	public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02002c;

	public static final int common_signin_btn_text_disabled_focus_light = 0x7f02002d;

	public static final int common_signin_btn_text_disabled_light = 0x7f02002e;

	public static final int common_signin_btn_text_focus_dark = 0x7f02002f;

	public static final int common_signin_btn_text_focus_light = 0x7f020030;

	public static final int common_signin_btn_text_light = 0x7f020031;

	public static final int common_signin_btn_text_normal_dark = 0x7f020032;

	public static final int common_signin_btn_text_normal_light = 0x7f020033;

	public static final int common_signin_btn_text_pressed_dark = 0x7f020034;

	public static final int common_signin_btn_text_pressed_light = 0x7f020035;

	public static final int ic_action_search = 0x7f020063;

	public static final int ic_launcher = 0x7f020067;

	public static final int ic_plusone_medium_off_client = 0x7f020069;

	public static final int ic_plusone_small_off_client = 0x7f02006a;

	public static final int ic_plusone_standard_off_client = 0x7f02006b;

	public static final int ic_plusone_tall_off_client = 0x7f02006c;

	public static final int powered_by_google_dark = 0x7f020090;

	public static final int powered_by_google_light = 0x7f020091;

	static {
		// Gives close its only value; this runs when the class is initialized, before the value of
		// close can be read.
		close = 0x7f02001b;
	}
}
