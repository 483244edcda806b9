/*
 * Maps 276 string names to int constants. The fields are listed in character order of their names,
 * but together their values fill every int from 2131230720 to 2131230995 exactly once, so no two
 * names share a value and the range has no gaps. Related names often hold runs of adjacent values
 * that the alphabetical listing scatters, such as the common_ prefixed group and most of the
 * title_activity_ group. As compile-time constants they are inlined into callers, which must be
 * recompiled after any value changes.
 */
package com.app.resources;

public final class StringRes {
    /**
     * a_minute_ago (2131230757) is part of a seven-value run, 2131230756 to 2131230762, whose
     * numeric order is just_now, a_minute_ago, minutes_ago, an_hour_ago, hours_ago, yesterday,
     * days_ago. That order follows elapsed time, while the alphabetical listing mixes these seven
     * among unrelated names.
     */
    public static final int a_minute_ago = 2131230757;
    /**
     * about (2131230964), about_hit_wicket_cricket (2131230967) and title_activity_about
     * (2131230780) are three separate constants with separate values.
     */
    public static final int about = 2131230964;
    public static final int about_hit_wicket_cricket = 2131230967;
    /**
     * accept (2131230722) and decline (2131230723) are adjacent values. They are unrelated to
     * edit_payload_accept, which holds 2131230850.
     */
    public static final int accept = 2131230722;
    public static final int ads = 2131230911;
    /**
     * This constant, the one after it, and the ad-unit and api-key constants further down take the
     * four highest values, 2131230992 to 2131230995. Like every field here they are plain ints, so
     * no key or id text is stored in this class.
     */
    public static final int amazon_cognito_identity_pool_id = 2131230995;
    public static final int amazon_mobile_analytics_app_id = 2131230994;
    public static final int an_error_occurred = 2131230922;
    public static final int an_hour_ago = 2131230759;
    /**
     * The four android_test_ constants fill 2131230858 to 2131230861 in the order canceled,
     * purchased, item_unavailable, refunded, not in their listed order. cancelled, spelled with
     * two l's, is a different constant at 2131230892.
     */
    public static final int android_test_canceled = 2131230858;
    public static final int android_test_item_unavailable = 2131230860;
    public static final int android_test_purchased = 2131230859;
    public static final int android_test_refunded = 2131230861;
    /**
     * app_name sits at 2131230755, just below the start of the elapsed-time run.
     */
    public static final int app_name = 2131230755;
    public static final int balls_earned = 2131230917;
    public static final int balls_were_added_to_your_account_use_your_balls_wisely = 2131230934;
    public static final int banner_ad_unit_id = 2131230992;
    public static final int bats_first = 2131230885;
    public static final int beat_by_atleast = 2131230807;
    /**
     * In each title/message pair the title holds the lower value even though message sorts first
     * in the listing. This holds for billing_not_supported (837/838), subscriptions_not_supported
     * (839/840), cannot_connect (841/842), create_calendar (724/725) and store_picture (720/721),
     * each given as the last three digits after 2131230.
     */
    public static final int billing_not_supported_message = 2131230838;
    public static final int billing_not_supported_title = 2131230837;
    /**
     * bracket_win_all_description and bracket_win_some_description are the adjacent values
     * 2131230796 and 2131230797.
     */
    public static final int bracket_win_all_description = 2131230796;
    public static final int bracket_win_some_description = 2131230797;
    public static final int buy = 2131230846;
    public static final int calculating_mission = 2131230809;
    public static final int cancelled = 2131230892;
    public static final int cannot_connect_message = 2131230842;
    public static final int cannot_connect_title = 2131230841;
    public static final int change_app_settings = 2131230977;
    public static final int click_play_button_below_to_start_your_match_good_luck = 2131230926;
    /**
     * The 28 common_ prefixed constants fill 2131230726 to 2131230753 with no other name in
     * between, so their 28 listed lines match one contiguous block.
     */
    public static final int common_android_wear_notification_needs_update_text = 2131230729;
    public static final int common_android_wear_update_text = 2131230742;
    public static final int common_android_wear_update_title = 2131230740;
    /**
     * The enable group runs title, text, button at 736, 737, 738, and the install group runs
     * title, text_phone, text_tablet, button at 732 to 735 (last three digits after 2131230). The
     * update group does not: its title, text and button sit at 739, 741 and 750.
     */
    public static final int common_google_play_services_enable_button = 2131230738;
    public static final int common_google_play_services_enable_text = 2131230737;
    public static final int common_google_play_services_enable_title = 2131230736;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230731;
    public static final int common_google_play_services_install_button = 2131230735;
    public static final int common_google_play_services_install_text_phone = 2131230733;
    public static final int common_google_play_services_install_text_tablet = 2131230734;
    public static final int common_google_play_services_install_title = 2131230732;
    public static final int common_google_play_services_invalid_account_text = 2131230746;
    public static final int common_google_play_services_invalid_account_title = 2131230745;
    public static final int common_google_play_services_needs_enabling_title = 2131230730;
    public static final int common_google_play_services_network_error_text = 2131230744;
    public static final int common_google_play_services_network_error_title = 2131230743;
    public static final int common_google_play_services_notification_needs_installation_title = 2131230727;
    public static final int common_google_play_services_notification_needs_update_title = 2131230728;
    public static final int common_google_play_services_notification_ticker = 2131230726;
    public static final int common_google_play_services_unknown_issue = 2131230747;
    public static final int common_google_play_services_unsupported_text = 2131230749;
    public static final int common_google_play_services_unsupported_title = 2131230748;
    public static final int common_google_play_services_update_button = 2131230750;
    public static final int common_google_play_services_update_text = 2131230741;
    public static final int common_google_play_services_update_title = 2131230739;
    public static final int common_open_on_phone = 2131230753;
    public static final int common_signin_button_text = 2131230751;
    public static final int common_signin_button_text_long = 2131230752;
    /**
     * The lineup names form the run 2131230983 to 2131230989: edit_lineup,
     * computer_generated_lineup, custom_lineup, lineup, view_lineup, reset_to_computer_lineup,
     * team_lineup.
     */
    public static final int computer_generated_lineup = 2131230984;
    public static final int concede = 2131230902;
    public static final int congratulations = 2131230899;
    public static final int continuestr = 2131230812;
    public static final int could_not_get_ad = 2131230878;
    public static final int could_not_logout = 2131230921;
    public static final int create_calendar_message = 2131230725;
    public static final int create_calendar_title = 2131230724;
    public static final int creating_your_match_objective = 2131230810;
    public static final int custom_lineup = 2131230985;
    public static final int days_ago = 2131230762;
    public static final int decline = 2131230723;
    public static final int defy_the_odds = 2131230801;
    public static final int done = 2131230882;
    /**
     * The earn_ constants are not grouped by value: earn_more_rewards is 2131230814,
     * earn_balls_for_posting_your_score 2131230913, earn_balls_for_sharing_your_win 2131230928,
     * earn_balls_for_watching_this_ad 2131230936, earn_balls_by_sharing 2131230938 and
     * earn_1_ball_for_clicking_an_ad 2131230947.
     */
    public static final int earn_1_ball_for_clicking_an_ad = 2131230947;
    public static final int earn_balls_by_sharing = 2131230938;
    public static final int earn_balls_for_posting_your_score = 2131230913;
    public static final int earn_balls_for_sharing_your_win = 2131230928;
    public static final int earn_balls_for_watching_this_ad = 2131230936;
    public static final int earn_more_rewards = 2131230814;
    public static final int edit_lineup = 2131230983;
    /**
     * edit_payload and its title, accept and clear variants hold 2131230848 to 2131230851 in that
     * order.
     */
    public static final int edit_payload = 2131230848;
    public static final int edit_payload_accept = 2131230850;
    public static final int edit_payload_clear = 2131230851;
    public static final int edit_payload_title = 2131230849;
    public static final int edit_subscriptions = 2131230862;
    public static final int enter_redeem_code = 2131230905;
    public static final int excellent = 2131230888;
    public static final int facebook = 2131230896;
    public static final int facebook_fan_page = 2131230957;
    public static final int feedback = 2131230954;
    public static final int find_redeem_codes = 2131230906;
    public static final int flurry_api_key = 2131230993;
    public static final int follow_hitwicket_cricket_on_twitter = 2131230827;
    public static final int follow_us = 2131230969;
    /**
     * for_achievements (914), for_posting (915), for_playing (916) and balls_earned (917) run
     * consecutively after 2131230, in an order the listing does not follow.
     */
    public static final int for_achievements = 2131230914;
    public static final int for_playing = 2131230916;
    public static final int for_posting = 2131230915;
    public static final int future_feature = 2131230883;
    public static final int general = 2131230975;
    public static final int get_balls = 2131230832;
    public static final int google_plus = 2131230897;
    public static final int hang_tight_we_complete_this_action = 2131230895;
    /**
     * head_to_head also names a LayoutRes constant, 2130903060. This one is 2131230788.
     */
    public static final int head_to_head = 2131230788;
    public static final int help_url = 2131230845;
    public static final int hitwicketcricket_test = 2131230763;
    public static final int hours_ago = 2131230760;
    public static final int how_to_play = 2131230974;
    public static final int i_support = 2131230972;
    public static final int in = 2131230973;
    public static final int initiating_facebook_login = 2131230824;
    public static final int items_for_sale = 2131230852;
    public static final int items_you_own = 2131230853;
    public static final int just_now = 2131230756;
    public static final int just_winning_is_not_enough = 2131230800;
    public static final int leagues = 2131230976;
    public static final int learn_more = 2131230844;
    public static final int like_hit_wicket_cricket_on_facebook = 2131230825;
    public static final int lineup = 2131230986;
    public static final int link = 2131230821;
    /**
     * The three logged_out_of_ constants hold 2131230918 to 2131230920, and could_not_logout
     * follows at 2131230921.
     */
    public static final int logged_out_of_facebook = 2131230918;
    public static final int logged_out_of_gplus = 2131230919;
    public static final int logged_out_of_twitter = 2131230920;
    public static final int logout = 2131230956;
    public static final int loss = 2131230863;
    public static final int main = 2131230815;
    public static final int main_menu = 2131230879;
    public static final int manage = 2131230798;
    public static final int match_awards = 2131230910;
    public static final int max_ads_in_a_day = 2131230937;
    /**
     * menu_settings (2131230764), settings (2131230793) and title_activity_settings (2131230777)
     * are distinct values despite the shared word.
     */
    public static final int menu_settings = 2131230764;
    public static final int message = 2131230822;
    public static final int minutes_ago = 2131230758;
    /**
     * The mission_ constants fill 2131230802 to 2131230806 in the order win_by_x_runs,
     * score_at_least_x_runs, bat_at_least_x_overs, deny_opponent_score_above_x_runs,
     * get_opponent_out_within_x_overs. beat_by_atleast follows at 2131230807.
     */
    public static final int mission_bat_at_least_x_overs = 2131230804;
    public static final int mission_deny_opponent_score_above_x_runs = 2131230805;
    public static final int mission_get_opponent_out_within_x_overs = 2131230806;
    public static final int mission_score_at_least_x_runs = 2131230803;
    public static final int mission_win_by_x_runs = 2131230802;
    public static final int more_hit_wicket_games = 2131230981;
    public static final int new_league_available = 2131230980;
    public static final int new_level_for = 2131230929;
    /**
     * next_up (2131230816) and title_activity_next_up (2131230779) are separate entries.
     */
    public static final int next_up = 2131230816;
    public static final int no_thanks = 2131230829;
    public static final int on_twitter = 2131230968;
    public static final int one_tap_anywhere_to_bat_or_bowl = 2131230924;
    public static final int only_3_per_game_earn_balls = 2131230949;
    public static final int overs = 2131230871;
    public static final int pause = 2131230901;
    public static final int placeholder = 2131230794;
    public static final int play = 2131230790;
    /**
     * Character order lists play_10_overs, play_50, play_5_overs, play_t20, because '0' sorts
     * before '_'. By value, play_5_overs, play_10_overs and play_t20 are 2131230866 to 2131230868,
     * while play_50 lies apart at 2131230990.
     */
    public static final int play_10_overs = 2131230867;
    public static final int play_50 = 2131230990;
    public static final int play_5_overs = 2131230866;
    public static final int play_match = 2131230925;
    public static final int play_t20 = 2131230868;
    public static final int posting = 2131230894;
    /**
     * The power_up_ trio runs hit_a_six, bowl_no_ball, bowl_a_wide at 2131230874 to 2131230876,
     * the reverse of the listing. the_power_up_did_not_work is just below at 2131230873, and
     * powerup is at 2131230889.
     */
    public static final int power_up_bowl_a_wide = 2131230876;
    public static final int power_up_bowl_no_ball = 2131230875;
    public static final int power_up_hit_a_six = 2131230874;
    public static final int powerup = 2131230889;
    public static final int privacy_policy = 2131230966;
    public static final int progress_is_remembered_for_each_team = 2131230959;
    public static final int rate_us = 2131230953;
    public static final int recent_transactions = 2131230854;
    /**
     * The redeem run is 2131230904 to 2131230909: redeem_code, enter_redeem_code,
     * find_redeem_codes, then the invalid, expired and duplicate outcomes.
     */
    public static final int redeem_code = 2131230904;
    public static final int redeem_code_duplicate = 2131230909;
    public static final int redeem_code_expired = 2131230908;
    public static final int redeem_code_invalid = 2131230907;
    public static final int replay = 2131230931;
    public static final int replay_last_match = 2131230817;
    public static final int replay_match = 2131230813;
    public static final int reset_to_computer_lineup = 2131230988;
    public static final int restoring_transactions = 2131230843;
    public static final int resume = 2131230932;
    public static final int resume_instructions = 2131230903;
    public static final int retrieving_ad = 2131230935;
    /**
     * scoreboard here is 2131230881, unrelated to LayoutRes.scoreboard.
     */
    public static final int scoreboard = 2131230881;
    public static final int select = 2131230791;
    /**
     * select_a_team (2131230787), select_home_team (2131230877) and
     * title_activity_select_home_team (2131230772) are three different values.
     */
    public static final int select_a_team = 2131230787;
    public static final int select_a_team_and_win_hit_wicket_cricket_is_free_on_google_play_for_android = 2131230927;
    public static final int select_home_team = 2131230877;
    public static final int select_item = 2131230847;
    public static final int send_feedback_email = 2131230951;
    public static final int send_tweet = 2131230826;
    public static final int send_us_an_email = 2131230963;
    public static final int series_locked = 2131230792;
    public static final int settings = 2131230793;
    public static final int share = 2131230811;
    public static final int share_hit_wicket_cricket_posts = 2131230939;
    public static final int share_on_facebook = 2131230828;
    public static final int show_game_instructions_next_game = 2131230940;
    public static final int show_player_skills = 2131230991;
    public static final int show_your_support_for_team = 2131230970;
    /**
     * The three sku constants are 2131230855 to 2131230857. They directly follow items_for_sale,
     * items_you_own and recent_transactions at 852 to 854.
     */
    public static final int sku0001 = 2131230855;
    public static final int sku0002 = 2131230856;
    public static final int sku0003 = 2131230857;
    public static final int social = 2131230958;
    public static final int social_rewards = 2131230818;
    public static final int sound = 2131230962;
    public static final int squads = 2131230978;
    public static final int store = 2131230819;
    public static final int store_picture_message = 2131230721;
    public static final int store_picture_title = 2131230720;
    public static final int subscriptions_not_supported_message = 2131230840;
    public static final int subscriptions_not_supported_title = 2131230839;
    /**
     * tap_anywhere_on_field_to_bowl (942) sorts after ..._to_bat (943) but holds the lower value.
     * tap_scoreboard_to_see_details (946) and tap_scoreboard_to_view_details (923) are two
     * distinct constants.
     */
    public static final int tap_anywhere_on_field_to_bat = 2131230943;
    public static final int tap_anywhere_on_field_to_bowl = 2131230942;
    public static final int tap_scoreboard_to_see_details = 2131230946;
    public static final int tap_scoreboard_to_view_details = 2131230923;
    public static final int team = 2131230960;
    public static final int team_lineup = 2131230989;
    public static final int tell_others_about = 2131230971;
    public static final int tell_your_friends = 2131230952;
    public static final int terms_of_service = 2131230965;
    public static final int thank_you_for_your_purchase = 2131230933;
    public static final int the_power_up_did_not_work = 2131230873;
    public static final int the_publish_action_could_not_be_completed = 2131230893;
    public static final int tie = 2131230864;
    /**
     * Of the 28 title_activity_ constants, 22 fill the unbroken run 2131230765 to 2131230786. The
     * other six sit at 820, 823, 830, 833, 834 and 835 after 2131230, mixed in with unrelated
     * names.
     */
    public static final int title_activity_about = 2131230780;
    public static final int title_activity_end_user_license_agreement = 2131230782;
    public static final int title_activity_get_more_rewards = 2131230776;
    public static final int title_activity_half_time = 2131230775;
    public static final int title_activity_in_mobi_interstitial = 2131230835;
    public static final int title_activity_landing = 2131230774;
    public static final int title_activity_login_to_facebook = 2131230823;
    public static final int title_activity_match_result = 2131230773;
    public static final int title_activity_match_scoreboard = 2131230770;
    public static final int title_activity_next_up = 2131230779;
    public static final int title_activity_play_game = 2131230783;
    public static final int title_activity_post_to_social = 2131230769;
    public static final int title_activity_privacy = 2131230781;
    public static final int title_activity_select_home_team = 2131230772;
    public static final int title_activity_select_opposition_team = 2131230767;
    public static final int title_activity_select_series = 2131230766;
    public static final int title_activity_settings = 2131230777;
    public static final int title_activity_setup_social = 2131230778;
    public static final int title_activity_splash_screen = 2131230765;
    public static final int title_activity_test_custom_paged_view = 2131230786;
    public static final int title_activity_test_custom_ui_components = 2131230785;
    public static final int title_activity_test_facebook_list = 2131230834;
    public static final int title_activity_test_facebook_sharing = 2131230820;
    public static final int title_activity_test_play_game = 2131230784;
    public static final int title_activity_test_social_data_retrieval_service = 2131230833;
    public static final int title_activity_toss = 2131230771;
    public static final int title_activity_user_info = 2131230830;
    public static final int title_activity_your_mission = 2131230768;
    public static final int total = 2131230869;
    public static final int try_changing_batting_strategy = 2131230944;
    public static final int try_changing_bowling_strategy = 2131230945;
    public static final int try_using_a_powerup = 2131230948;
    /**
     * twitter follows facebook and google_plus as the adjacent values 2131230896 to 2131230898.
     */
    public static final int twitter = 2131230898;
    public static final int twitter_page = 2131230955;
    public static final int unlocked = 2131230930;
    /**
     * user_info is 2131230831, one above title_activity_user_info at 2131230830.
     */
    public static final int user_info = 2131230831;
    public static final int versus = 2131230799;
    public static final int vibrate_in_game_view = 2131230961;
    public static final int view_achievements = 2131230982;
    public static final int view_lineup = 2131230987;
    public static final int view_squads = 2131230979;
    /**
     * vs (2131230880) and versus (2131230799) are separate constants.
     */
    public static final int vs = 2131230880;
    public static final int wait_atleast_1_minute_to_earn_balls = 2131230950;
    public static final int wallet_buy_button_place_holder = 2131230754;
    public static final int ways_to_get_more = 2131230912;
    public static final int welcome = 2131230836;
    public static final int wickets = 2131230870;
    public static final int will_show_game_instructions_next_time_you_play = 2131230941;
    /**
     * By value the results run loss, tie, win at 2131230863 to 2131230865. winner is at 2131230872
     * and you_won at 2131230900.
     */
    public static final int win = 2131230865;
    public static final int winner = 2131230872;
    public static final int yesterday = 2131230761;
    public static final int you_did_not_achieve_your_mission = 2131230886;
    public static final int you_do_not_have_enough_balls_for_that = 2131230890;
    public static final int you_have_revoked_the_apps_permission = 2131230891;
    public static final int you_still_can_move_forward = 2131230808;
    public static final int you_won = 2131230900;
    public static final int your_home_team_is = 2131230789;
    /**
     * your_mission (2131230884), your_mission_awards (2131230887) and title_activity_your_mission
     * (2131230768) differ. The IdRes and LayoutRes constants named your_mission are different
     * values again.
     */
    public static final int your_mission = 2131230884;
    public static final int your_mission_awards = 2131230887;
    /**
     * your_team is the last name in the listing, but its value 2131230795 sits in the lower part
     * of the range.
     */
    public static final int your_team = 2131230795;
}
