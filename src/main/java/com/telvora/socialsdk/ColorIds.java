/*
 * Holds 27 integer color resource ids as public static final compile-time constants. The compiler
 * copies each value into every class that reads it, so a changed value reaches only the classes
 * that are recompiled. Twenty-three of the ids fill every value from 0x7f090000 to 0x7f090016 but
 * are declared out of order, and the other four sit apart, so code should use each id by name and
 * not by offset or range.
 */
package com.telvora.socialsdk;

/**
 * Color resource ids.
 */
public final class ColorIds {

	public static final int common_action_bar_splitter = 0x7f090009;

	public static final int common_signin_btn_dark_text_default = 0x7f090000;

	public static final int common_signin_btn_dark_text_disabled = 0x7f090002;

	public static final int common_signin_btn_dark_text_focused = 0x7f090003;

	public static final int common_signin_btn_dark_text_pressed = 0x7f090001;

	public static final int common_signin_btn_default_background = 0x7f090008;

	public static final int common_signin_btn_light_text_default = 0x7f090004;

	public static final int common_signin_btn_light_text_disabled = 0x7f090006;

	public static final int common_signin_btn_light_text_focused = 0x7f090007;

	public static final int common_signin_btn_light_text_pressed = 0x7f090005;

	/**
	 * This id and the next three lie far past the run of ids above, so a range over 0x7f090000 to
	 * 0x7f090016 does not include them.
	 */
	public static final int common_signin_btn_text_dark = 0x7f090123;

	public static final int common_signin_btn_text_light = 0x7f090124;
	
	public static final int wallet_bright_foreground_disabled_holo_light = 0x7f09000f;

	/**
	 * The wallet ids start at 0x7f09000a, right after the last common id, which is
	 * common_action_bar_splitter.
	 */
	public static final int wallet_bright_foreground_holo_dark = 0x7f09000a;

	public static final int wallet_bright_foreground_holo_light = 0x7f090010;

	public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f09000c;

	public static final int wallet_dim_foreground_holo_dark = 0x7f09000b;

	public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f09000e;

	public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f09000d;

	public static final int wallet_highlighted_text_holo_dark = 0x7f090014;

	public static final int wallet_highlighted_text_holo_light = 0x7f090013;

	public static final int wallet_hint_foreground_holo_dark = 0x7f090012;

	public static final int wallet_hint_foreground_holo_light = 0x7f090011;

	public static final int wallet_holo_blue_light = 0x7f090015;

	public static final int wallet_link_text_light = 0x7f090016;
	
	public static final int wallet_primary_text_holo_light = 0x7f090125;

	public static final int wallet_secondary_text_holo_dark = 0x7f090126;

}
