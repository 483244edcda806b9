/*
 * Holds a flat table of named int constants for drawables: public static final fields that other
 * code reads by name, with no methods, shared mutable state or call order. Each field is a
 * constant variable set from a literal, so the Java compiler copies the value into every class
 * that reads it. Editing a number here therefore has no effect on callers that are already
 * compiled until they are rebuilt. The class is final, so it cannot be subclassed to add or shadow
 * ids. Nothing here checks the numbers against any other table.
 */
package com.app.resources;

/**
 * 
 * This class is used to Specify Drawable resource ids which can be accessed from
 * anywhere inside the App
 * 
 */
public final class DrawableIds {
	/**
	 * Fields are not declared in numeric order. The smallest value, 2130837504, belongs to
	 * action_settings further down, and the largest, 2130837703, to wood_panel_hanger. Code that
	 * needs the ids sorted must sort them itself rather than rely on source order, and new entries
	 * can be placed anywhere without changing how existing ones resolve.
	 */
	public static final int ball_counter_text_frame = 2130837510;
	public static final int balls_with_plus = 2130837511;
	public static final int bat = 2130837512;
	/**
	 * bezel_border and its default, focused and pressed variants take 2130837513 through
	 * 2130837516 in that order, followed by bezel_mask at 2130837517. Callers pick a state variant
	 * by field name, since the class offers no lookup from a state to an id.
	 */
	public static final int bezel_border = 2130837513;
	public static final int bezel_border_default = 2130837514;
	public static final int bezel_border_focused = 2130837515;
	public static final int bezel_border_pressed = 2130837516;
	public static final int bezel_mask = 2130837517;
	/**
	 * Each medal and cup tier lists seven names in the same size pattern with consecutive values.
	 * Bronze runs from 2130837519 for bronze_large_cup to 2130837525 for bronze_small_medal.
	 * Crystal, gold, no and silver follow the same layout, for example gold from 2130837588 to
	 * 2130837594.
	 */
	public static final int bronze_large_cup = 2130837519;
	public static final int bronze_large_medal = 2130837520;
	public static final int bronze_medal = 2130837521;
	public static final int bronze_medium_cup = 2130837522;
	public static final int bronze_medium_medal = 2130837523;
	public static final int bronze_small_cup = 2130837524;
	public static final int bronze_small_medal = 2130837525;
	public static final int computer = 2130837558;
	public static final int cricket_balls = 2130837559;
	public static final int crystal_large_cup = 2130837560;
	public static final int crystal_large_medal = 2130837561;
	public static final int crystal_medal = 2130837562;
	public static final int crystal_medium_cup = 2130837563;
	public static final int crystal_medium_medal = 2130837564;
	public static final int crystal_small_cup = 2130837565;
	public static final int crystal_small_medal = 2130837566;
	public static final int custom_ratingbar = 2130837567;
	public static final int custom_ratingbar_empty = 2130837568;
	public static final int custom_ratingbar_filled = 2130837569;
	public static final int dark_shape_with_outer_stroke = 2130837570;
	/**
	 * button_toggle_holo_dark holds 2130837530, one past btn_toggle_on_pressed_holo_dark at
	 * 2130837529, even though it is declared before the four btn_toggle entries. Moving these
	 * lines around changes nothing about their values.
	 */
	public static final int button_toggle_holo_dark = 2130837530;
	public static final int btn_toggle_off_normal_holo_dark = 2130837526;
	public static final int btn_toggle_off_pressed_holo_dark = 2130837527;
	public static final int btn_toggle_on_normal_holo_dark = 2130837528;
	public static final int btn_toggle_on_pressed_holo_dark = 2130837529;
	public static final int close = 2130837531;
	public static final int delete = 2130837571;
	public static final int div = 2130837572;
	public static final int div_shape = 2130837573;
	public static final int divider_menu_text = 2130837574;
	public static final int down_arrow = 2130837575;
	public static final int edit = 2130837576;
	public static final int empty_slot = 2130837577;
	public static final int facebook_button = 2130837578;
	public static final int facebook_button_normal = 2130837579;
	public static final int facebook_button_pressed = 2130837580;
	public static final int finger = 2130837581;
	public static final int finger_light = 2130837582;
	public static final int finger_light_downwards = 2130837583;
	public static final int finger_pointing_left = 2130837584;
	public static final int game_controller_button = 2130837585;
	public static final int game_controller_button_normal = 2130837586;
	public static final int game_controller_button_pressed = 2130837587;
	public static final int gold_large_cup = 2130837588;
	public static final int gold_large_medal = 2130837589;
	public static final int gold_medal = 2130837590;
	public static final int gold_medium_cup = 2130837591;
	public static final int gold_medium_medal = 2130837592;
	public static final int gold_small_cup = 2130837593;
	public static final int gold_small_medal = 2130837594;
	public static final int gray_card = 2130837595;
	public static final int gray_stripe_horizontal = 2130837596;
	public static final int gripper = 2130837597;
	public static final int gripper_gray_card = 2130837598;
	public static final int hit_wicket_button = 2130837600;
	public static final int ic_action_mail = 2130837601;
	public static final int ic_action_refresh = 2130837602;
	public static final int ic_action_search = 2130837603;
	public static final int ic_action_send = 2130837604;
	public static final int ic_action_share = 2130837605;
	public static final int ic_action_star = 2130837606;
	public static final int ic_launcher = 2130837607;
	public static final int ic_menu_share = 2130837608;
	public static final int ic_plusone_medium_off_client = 2130837609;
	public static final int ic_plusone_small_off_client = 2130837610;
	public static final int ic_plusone_standard_off_client = 2130837611;
	public static final int ic_plusone_tall_off_client = 2130837612;
	public static final int inset_rounded_corner_shape = 2130837613;
	public static final int laces = 2130837614;
	public static final int list_section_divider_holo_dark = 2130837615;
	public static final int list_section_divider_holo_light = 2130837616;
	public static final int lock = 2130837617;
	public static final int lock_large = 2130837618;
	public static final int lock_small = 2130837619;
	public static final int match_pillow = 2130837620;
	public static final int no_large_cup = 2130837621;
	public static final int no_large_medal = 2130837622;
	public static final int no_medal = 2130837623;
	public static final int no_medium_cup = 2130837624;
	public static final int no_medium_medal = 2130837625;
	public static final int no_small_cup = 2130837626;
	public static final int no_small_medal = 2130837627;
	public static final int noisy_grid = 2130837628;
	/**
	 * The page indicator dot entries use eleven consecutive values, 2130837629 to 2130837639,
	 * across normal, focused, pressed and selected names. Adding a state means adding a field with
	 * a number not already used here, since nothing in the class detects two names sharing a
	 * value.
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
	public static final int pattern = 2130837640;
	public static final int pause = 2130837641;
	public static final int player_card_background = 2130837642;
	public static final int plus = 2130837643;
	public static final int pointer = 2130837644;
	public static final int power_up_in_effect_01 = 2130837645;
	public static final int power_up_in_effect_02 = 2130837646;
	public static final int power_up_in_effect_03 = 2130837647;
	/**
	 * The common_ entries fill 2130837532 to 2130837557, between close (2130837531) and computer
	 * (2130837558), although they are declared among the p and power entries. That is 26 fields,
	 * one per value in that span.
	 */
	public static final int common_full_open_on_phone = 2130837532;
	public static final int common_ic_googleplayservices = 2130837533;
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
	 * powerup_in_effect and powerup_item_background (2130837650, 2130837651) are declared before
	 * powered_by_google_dark and _light (2130837648, 2130837649). Separately,
	 * power_up_in_effect_01 to _03 hold 2130837645 to 2130837647. The two in_effect names differ
	 * only by an underscore and a suffix, so a caller must use the exact spelling to get the
	 * intended value.
	 */
	public static final int powerup_in_effect = 2130837650;
	public static final int powerup_item_background = 2130837651;
	public static final int powered_by_google_dark = 2130837648;
	public static final int powered_by_google_light = 2130837649;
	/**
	 * The seventeen quick_action entries take consecutive values from 2130837652 to 2130837668,
	 * grouped by bar and grid pieces with their normal, pressed, selected and focused variants.
	 */
	public static final int quick_action_arrow_up = 2130837652;
	public static final int quick_action_bar_arrow_down = 2130837653;
	public static final int quick_action_bar_background = 2130837654;
	public static final int quick_action_bar_bottom_frame = 2130837655;
	public static final int quick_action_bar_grip_left = 2130837656;
	public static final int quick_action_bar_grip_right = 2130837657;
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
	public static final int rating_half_important = 2130837669;
	public static final int rating_important = 2130837670;
	public static final int rating_not_important = 2130837671;
	public static final int rect_shape_with_outer_stroke = 2130837672;
	public static final int remove = 2130837673;
	public static final int rounded_white_stroke = 2130837674;
	public static final int save = 2130837675;
	public static final int select_button = 2130837676;
	public static final int select_button_fill = 2130837677;
	public static final int select_button_inverse = 2130837678;
	public static final int select_button_normal = 2130837679;
	public static final int select_button_pressed = 2130837680;
	public static final int selected_hwc_circle = 2130837681;
	public static final int semi_transparent_shape = 2130837682;
	public static final int semi_transparent_shape_with_outer_stroke = 2130837683;
	public static final int shadow = 2130837684;
	public static final int shape_with_outer_stroke = 2130837685;
	/**
	 * The five action_ and actionbar_ constants hold the lowest values, 2130837504 to 2130837508,
	 * although they are declared after shape_with_outer_stroke at 2130837685.
	 */
	public static final int action_settings = 2130837504;
	public static final int actionbar_compat_item = 2130837505;
	public static final int actionbar_compat_item_focused = 2130837506;
	public static final int actionbar_compat_item_pressed = 2130837507;
	public static final int actionbar_shadow = 2130837508;
	public static final int silver_large_cup = 2130837686;
	public static final int silver_large_medal = 2130837687;
	public static final int silver_medal = 2130837688;
	public static final int silver_medium_cup = 2130837689;
	public static final int silver_medium_medal = 2130837690;
	public static final int silver_small_cup = 2130837691;
	public static final int silver_small_medal = 2130837692;
	public static final int subtle_mesh = 2130837693;
	/**
	 * white_rounded_shape holds 2130837701, which falls numerically between
	 * very_transparent_shape_with_outer_stroke at 2130837700 and wickets at 2130837702. It is
	 * nevertheless declared before transparent_button at 2130837694.
	 */
	public static final int white_rounded_shape = 2130837701;
	public static final int transparent_button = 2130837694;
	public static final int transparent_shape = 2130837695;
	public static final int twitter_button = 2130837696;
	public static final int twitter_button_normal = 2130837697;
	public static final int twitter_button_pressed = 2130837698;
	public static final int up_arrow = 2130837699;
	public static final int very_transparent_shape_with_outer_stroke = 2130837700;
	public static final int wickets = 2130837702;
	public static final int wood_panel_hanger = 2130837703;
	/**
	 * The last three fields fill gaps left earlier in the numbering. background at 2130837509
	 * falls between actionbar_shadow and ball_counter_text_frame. black_background_with_noise at
	 * 2130837518 sits between bezel_mask and bronze_large_cup. hamburger at 2130837599 sits
	 * between gripper_gray_card and hit_wicket_button.
	 */
	public static final int background = 2130837509;
	public static final int black_background_with_noise = 2130837518;
	public static final int hamburger = 2130837599;
}
