/*
 * Maps color names to fixed int ids as public static final constants, with no methods or state.
 * Most values fill 2131296256 through 2131296280 with no repeats, and four sit apart at 2131296547
 * to 2131296550.
 */
package com.telvora;

public final class Colors {

    public static final int common_action_bar_splitter = 2131296265;
    public static final int common_signin_btn_dark_text_default = 2131296256;
    public static final int common_signin_btn_dark_text_disabled = 2131296258;
    public static final int common_signin_btn_dark_text_focused = 2131296259;
    public static final int common_signin_btn_dark_text_pressed = 2131296257;
    public static final int common_signin_btn_default_background = 2131296264;
    public static final int common_signin_btn_light_text_default = 2131296260;
    public static final int common_signin_btn_light_text_disabled = 2131296262;
    public static final int common_signin_btn_light_text_focused = 2131296263;
    public static final int common_signin_btn_light_text_pressed = 2131296261;
    /**
     * common_signin_btn_text_dark and common_signin_btn_text_light here (2131296547, 2131296548)
     * differ from the same names in Drawables (2130837546, 2130837553), so the class named in a
     * reference decides which value is read.
     */
    public static final int common_signin_btn_text_dark = 2131296547;
    public static final int common_signin_btn_text_light = 2131296548;
    /**
     * The wallet colors are listed by name, not value: wallet_bright_foreground_holo_dark is
     * 2131296266 even though it is listed after 2131296271.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 2131296271;
    public static final int wallet_bright_foreground_holo_dark = 2131296266;
    public static final int wallet_bright_foreground_holo_light = 2131296272;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131296268;
    public static final int wallet_dim_foreground_holo_dark = 2131296267;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296270;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131296269;
    public static final int wallet_highlighted_text_holo_dark = 2131296276;
    public static final int wallet_highlighted_text_holo_light = 2131296275;
    public static final int wallet_hint_foreground_holo_dark = 2131296274;
    public static final int wallet_hint_foreground_holo_light = 2131296273;
    public static final int wallet_holo_blue_light = 2131296277;
    public static final int wallet_link_text_light = 2131296278;
    public static final int wallet_primary_text_holo_light = 2131296549;
    public static final int wallet_secondary_text_holo_dark = 2131296550;

    /**
     * The two action bar colors take the last values of the main run, 2131296279 and 2131296280.
     */
    public static final int actionbar_title_color = 2131296279;
    public static final int actionbar_title_shadow_color = 2131296280;

}
