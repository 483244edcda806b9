/*
 * Maps drawable names to fixed int ids as public static final constants, with no methods or shared
 * state. Values rise strictly in the order listed and no value repeats. They skip numbers, though,
 * such as 2130837604 between ic_action_search and ic_action_share, so no id can be found by adding
 * to its neighbour.
 */
package com.telvora;

public final class Drawables {

    /**
     * The three actionbar_compat_item entries (2130837505 to 2130837507) sit next to one another,
     * as do the four bezel_border variants and bezel_mask (2130837513 to 2130837517).
     */
    public static final int actionbar_compat_item = 2130837505;
    public static final int actionbar_compat_item_focused = 2130837506;
    public static final int actionbar_compat_item_pressed = 2130837507;
    public static final int actionbar_shadow = 2130837508;
    public static final int background = 2130837509;
    public static final int bezel_border = 2130837513;
    public static final int bezel_border_default = 2130837514;
    public static final int bezel_border_focused = 2130837515;
    public static final int bezel_border_pressed = 2130837516;
    public static final int bezel_mask = 2130837517;
    public static final int close = 2130837531;
    public static final int common_full_open_on_phone = 2130837532;
    public static final int common_ic_googleplayservices = 2130837533;
    /**
     * The sign-in icon comes in dark and light forms for each state (normal, focus, pressed,
     * disabled, disabled focus), each a separate constant; for example, the focused dark icon is
     * 2130837539 and the focused light icon 2130837540.
     */
    public static final int common_signin_btn_icon_dark = 2130837534;
    public static final int common_signin_btn_icon_disabled_dark = 2130837535;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837536;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837537;
    public static final int common_signin_btn_icon_disabled_light = 2130837538;
    public static final int common_signin_btn_icon_focus_dark = 2130837539;
    public static final int common_signin_btn_icon_focus_light = 2130837540;
    public static final int common_signin_btn_icon_light = 2130837541;
    public static final int common_signin_btn_icon_normal_dark = 2130837542;
    public static final int common_signin_btn_icon_normal_light = 2130837543;
    public static final int common_signin_btn_icon_pressed_dark = 2130837544;
    public static final int common_signin_btn_icon_pressed_light = 2130837545;
    /**
     * These common_signin_btn_text names share a prefix with the icon set above but have their own
     * values. common_signin_btn_text_dark here is 2130837546, while Colors holds a different value
     * under the same name, so choose the class with care.
     */
    public static final int common_signin_btn_text_dark = 2130837546;
    public static final int common_signin_btn_text_disabled_dark = 2130837547;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837548;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837549;
    public static final int common_signin_btn_text_disabled_light = 2130837550;
    public static final int common_signin_btn_text_focus_dark = 2130837551;
    public static final int common_signin_btn_text_focus_light = 2130837552;
    public static final int common_signin_btn_text_light = 2130837553;
    public static final int common_signin_btn_text_normal_dark = 2130837554;
    public static final int common_signin_btn_text_normal_light = 2130837555;
    public static final int common_signin_btn_text_pressed_dark = 2130837556;
    public static final int common_signin_btn_text_pressed_light = 2130837557;
    /**
     * A gap shows here: ic_action_search is 2130837603 and ic_action_share 2130837605, and this
     * class has no constant for 2130837604.
     */
    public static final int ic_action_refresh = 2130837602;
    public static final int ic_action_search = 2130837603;
    public static final int ic_action_share = 2130837605;
    public static final int ic_launcher = 2130837607;
    public static final int ic_menu_share = 2130837608;
    public static final int ic_plusone_medium_off_client = 2130837609;
    public static final int ic_plusone_small_off_client = 2130837610;
    public static final int ic_plusone_standard_off_client = 2130837611;
    public static final int ic_plusone_tall_off_client = 2130837612;

    /*
     * Page indicators.
     */
    public static final int page_indicator_dot = 2130837629;
    public static final int page_indicator_dot_focused = 2130837630;
    public static final int page_indicator_dot_normal = 2130837631;
    public static final int page_indicator_dot_normal_focused = 2130837632;
    public static final int page_indicator_dot_normal_normal = 2130837633;
    public static final int page_indicator_dot_normal_pressed = 2130837634;
    public static final int page_indicator_dot_pressed = 2130837635;
    public static final int page_indicator_dot_selected = 2130837636;
    public static final int page_indicator_dot_selected_focused = 2130837637;
    public static final int page_indicator_dot_selected_normal = 2130837638;
    public static final int page_indicator_dot_selected_pressed = 2130837639;
    /**
     * The two powered_by_google entries, 2130837648 and 2130837649, sit between the page indicator
     * and quick action runs, and this class has no constants for the numbers on either side.
     */
    public static final int powered_by_google_dark = 2130837648;
    public static final int powered_by_google_light = 2130837649;

    /*
     * Quick action resources.
     */
    public static final int quick_action_arrow_up = 2130837652;
    public static final int quick_action_bar_arrow_down = 2130837653;
    public static final int quick_action_bar_background = 2130837654;
    public static final int quick_action_bar_bottom_frame = 2130837655;
    public static final int quick_action_bar_grip_left = 2130837656;
    public static final int quick_action_bar_grip_right = 2130837657;
    /**
     * quick_action_bar_item also names a constant in Layouts, 2130903087, which is distinct from
     * 2130837658 here, so the class in the reference chooses between the two.
     */
    public static final int quick_action_bar_item = 2130837658;
    public static final int quick_action_bar_item_normal = 2130837659;
    public static final int quick_action_bar_item_pressed = 2130837660;
    public static final int quick_action_bar_item_selected = 2130837661;
    public static final int quick_action_grid_arrow_down = 2130837662;
    public static final int quick_action_grid_bg = 2130837663;
    public static final int quick_action_grid_bottom_frame = 2130837664;
    public static final int quick_action_grid_selector = 2130837665;
    public static final int quick_action_grid_selector_focused = 2130837666;
    public static final int quick_action_grid_selector_pressed = 2130837667;
    public static final int quick_action_top_frame = 2130837668;

}
