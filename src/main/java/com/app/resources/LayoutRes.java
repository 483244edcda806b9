/*
 * Maps 68 layout names to int constants that increase by one per line, from 2130903040 to
 * 2130903107, following the character order of the names. This whole range lies below the ranges
 * used by DrawableRes, StringRes, IntegerRes and IdRes. An int taken from any of these classes
 * therefore matches exactly one class, and a switch that mixes their constants has no clashing
 * labels.
 */
package com.app.resources;

public final class LayoutRes {
    /**
     * achievement holds the base value, and any field equals 2130903040 plus its zero-based
     * position. For example, edit_lineup is at position 13, giving 2130903053. Keeping the run
     * gap-free means a name added in its alphabetical place pushes every later value up by one,
     * and compiled callers keep the old numbers until rebuilt.
     */
    public static final int achievement = 2130903040;
    public static final int actionbar_compat = 2130903041;
    public static final int actionbar_indeterminate_progress = 2130903042;
    public static final int ad_interstitial = 2130903043;
    public static final int batsman_score = 2130903044;
    public static final int billing_not_supported = 2130903045;
    public static final int bowler_stats = 2130903046;
    public static final int bracket = 2130903047;
    public static final int bracket_match = 2130903048;
    public static final int comparison_to_mission = 2130903049;
    public static final int cricket_store = 2130903050;
    public static final int divider_menu_text = 2130903051;
    public static final int done_frame = 2130903052;
    /**
     * edit_lineup also exists as IdRes.edit_lineup (2131623936) and StringRes.edit_lineup
     * (2131230983). The three values differ, so only the class qualifier decides which one a
     * caller gets.
     */
    public static final int edit_lineup = 2130903053;
    public static final int game_info_overlay = 2130903054;
    public static final int game_with_ad = 2130903055;
    public static final int generic_list_item_1 = 2130903056;
    /**
     * get_balls has a StringRes twin (2131230832), while the IdRes counterpart is spelled getballs
     * (2131623937), so the names do not line up one-to-one across classes.
     */
    public static final int get_balls = 2130903057;
    public static final int hamburger_league_menu_item = 2130903058;
    public static final int hamburger_menu_item = 2130903059;
    public static final int head_to_head = 2130903060;
    public static final int how_to_play_game = 2130903061;
    public static final int in_app_purchase_store = 2130903062;
    /**
     * landing matches IdRes.landing by name only; the IdRes value is 2131623938.
     */
    public static final int landing = 2130903063;
    public static final int lineup_lineitem = 2130903064;
    public static final int login_to_facebook = 2130903065;
    public static final int match_results_container_view = 2130903066;
    public static final int match_results_final_screen = 2130903067;
    public static final int match_results_match_score = 2130903068;
    public static final int match_results_mission = 2130903069;
    public static final int match_results_won_cup = 2130903070;
    public static final int match_score_template_view = 2130903071;
    public static final int overall_match_result = 2130903072;
    public static final int pause_concede_custom_dialog = 2130903073;
    public static final int play_cup = 2130903074;
    public static final int play_cup_card = 2130903075;
    public static final int player_batting_skills = 2130903076;
    public static final int player_bowling_skills = 2130903077;
    public static final int player_card = 2130903078;
    public static final int player_mode_view = 2130903079;
    public static final int player_skills = 2130903080;
    public static final int popover_info = 2130903081;
    public static final int post_to_social = 2130903082;
    public static final int powerup_frame = 2130903083;
    public static final int powerup_item = 2130903084;
    public static final int powerup_view = 2130903085;
    public static final int quick_action_bar = 2130903086;
    public static final int quick_action_bar_item = 2130903087;
    public static final int quick_action_grid = 2130903088;
    public static final int quick_action_grid_item = 2130903089;
    /**
     * scoreboard shares its name with StringRes.scoreboard, whose value is 2131230881.
     */
    public static final int scoreboard = 2130903090;
    public static final int select_a_team = 2130903091;
    public static final int select_a_team_card = 2130903092;
    /**
     * settings also appears in StringRes with the value 2131230793.
     */
    public static final int settings = 2130903093;
    public static final int setup_social = 2130903094;
    public static final int skill_rating = 2130903095;
    public static final int social_item_header = 2130903096;
    public static final int social_list = 2130903097;
    public static final int splash_screen = 2130903098;
    public static final int squad = 2130903099;
    public static final int squad_member = 2130903100;
    public static final int store_item = 2130903101;
    public static final int team_item = 2130903102;
    public static final int test_play_game = 2130903103;
    /**
     * user_info (2130903104) differs from both StringRes.user_info (2131230831) and
     * StringRes.title_activity_user_info (2131230830).
     */
    public static final int user_info = 2130903104;
    public static final int view_achievements = 2130903105;
    public static final int web_view = 2130903106;
    /**
     * your_mission is the last and highest value, 2130903040 + 67. The IdRes and StringRes
     * constants of the same name hold 2131623939 and 2131230884.
     */
    public static final int your_mission = 2130903107;
}
