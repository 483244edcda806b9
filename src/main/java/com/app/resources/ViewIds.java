/*
 * Gives names to int identifiers, one public static final int field per name, for other code to
 * refer to instead of raw numbers. Each field is set from a literal, so each is a compile-time
 * constant: the Java compiler copies the value into every class that uses it, and a changed number
 * here reaches a caller only once that caller is recompiled. Being constants, they can also serve
 * as switch case labels, where two equal values in one switch would not compile. The class has no
 * methods and no mutable state. Values are not listed in numeric order, and neighbouring names
 * often hold unrelated numbers, so look a value up by name and never by position.
 */
package com.app.resources;

public final class ViewIds {

    /**
     * The actionbar_compat fields, by value, run this one at 2131427335, title at 2131427336,
     * refresh progress at 2131427337 and refresh at 2131427338, so title is declared last although
     * it sits second.
     */
    public static final int actionbar_compat = 2131427335;

    /**
     * One above actionbar_compat_item_refresh_progress (2131427338 − 2131427337 = 1). The two
     * names are separate identifiers, so swapping them in a lookup picks the other element.
     */
    public static final int actionbar_compat_item_refresh = 2131427338;

    public static final int actionbar_compat_item_refresh_progress = 2131427337;

    public static final int actionbar_compat_title = 2131427336;

    /**
     * Sits inside an unbroken run that starts at top_game_frame (2131427447) and goes through
     * game_view_layout, and_engine_view, this field, the three in_game_ buttons and the
     * instruction views, up to progressbar (2131427458).
     */
    public static final int adView = 2131427450;

    /**
     * add_delete_frame (2131427516) comes before delete_player_button (2131427517) and
     * add_player_button (2131427518), so the delete button holds the lower number even though add
     * is declared first.
     */
    public static final int add_delete_frame = 2131427516;

    public static final int add_player_button = 2131427518;

    public static final int and_engine_view = 2131427449;

    public static final int award_image = 2131427418;

    /**
     * Differs from ballcount_text (2131427611) by 186. The two spellings are distinct identifiers,
     * so a lookup with one will not reach an element registered under the other.
     */
    public static final int ball_count_text = 2131427425;

    public static final int ballcount_text = 2131427611;

    /**
     * Each balls_earned layout is followed by its text at the next number: playing
     * 2131427521/2131427522, achievements 2131427523/2131427524, posting 2131427525/2131427526.
     * The declaration order, with achievements first, does not follow that numbering.
     */
    public static final int balls_earned_for_achievements_layout = 2131427523;

    public static final int balls_earned_for_achievements_text = 2131427524;

    public static final int balls_earned_for_playing_layout = 2131427521;

    public static final int balls_earned_for_playing_text = 2131427522;

    public static final int balls_earned_for_posting_layout = 2131427525;

    public static final int balls_earned_for_posting_text = 2131427526;

    /**
     * Read by value, the batsman fields run Name 2131427388, Runs 2131427389, BallsFaced
     * 2131427390, Fours 2131427391, Sixes 2131427392, then player_batting_skills 2131427393 and
     * batsmanOut 2131427394. The alphabetical order here is not the numeric order.
     */
    public static final int batsmanBallsFaced = 2131427390;

    public static final int batsmanFours = 2131427391;

    public static final int batsmanName = 2131427388;

    public static final int batsmanOut = 2131427394;

    public static final int batsmanRuns = 2131427389;

    public static final int batsmanSixes = 2131427392;

    /**
     * batsman_text (2131427444) has no numeric link to batsmanName (2131427388). The underscore
     * and camel-case names are different identifiers, 56 apart.
     */
    public static final int batsman_text = 2131427444;

    /**
     * The four skill ratings take consecutive values 2131427584 to 2131427587, batting average,
     * batting runs per over, bowling economy, then bowling strike rate.
     */
    public static final int batting_average_skill_rating = 2131427584;

    public static final int batting_bowling_instruction_view = 2131427454;

    public static final int batting_runs_per_over_skill_rating = 2131427585;

    public static final int batting_skills_text = 2131427596;

    public static final int bench_members_layout = 2131427441;

    /**
     * By value the bowler fields run bowler_layout 2131427396, Name 2131427397, Overs 2131427398,
     * Maidens 2131427399, Runs 2131427400, Wickets 2131427401, then player_bowling_skills
     * 2131427402. message (2131427395) separates this block from the batsman block, which ends at
     * 2131427394.
     */
    public static final int bowlerMaidens = 2131427399;

    public static final int bowlerName = 2131427397;

    public static final int bowlerOvers = 2131427398;

    public static final int bowlerRuns = 2131427400;

    public static final int bowlerWickets = 2131427401;

    /**
     * bowlingTeamOne (2131427629) is two above bowlingTeamTwo (2131427627), so "One" does not hold
     * the lower number. Nearby values run teamOne 2131427625, teamName 2131427626, bowlingTeamTwo
     * 2131427627, teamTwo 2131427628, bowlingTeamOne 2131427629.
     */
    public static final int bowlingTeamOne = 2131427629;

    public static final int bowlingTeamTwo = 2131427627;

    public static final int bowling_economy_skill_rating = 2131427586;

    public static final int bowling_skills_text = 2131427597;

    public static final int bowling_strike_rate_skill_rating = 2131427587;

    /**
     * bracket_lock (2131427412) and lock_image (2131427413) are separate neighbouring values and
     * cannot stand in for each other.
     */
    public static final int bracket_lock = 2131427412;

    /**
     * bracket_match_1 and _2 (2131427407, 2131427408) are one apart, but second_row_layout takes
     * 2131427409, so _3 is 2131427410 and _4 is 2131427411. Adding an index to bracket_match_1
     * therefore fails: match_1 + 2 lands on second_row_layout, and match_3 is match_1 + 3.
     */
    public static final int bracket_match_1 = 2131427407;

    public static final int bracket_match_2 = 2131427408;

    public static final int bracket_match_3 = 2131427410;

    public static final int bracket_match_4 = 2131427411;

    public static final int bracket_mission_text = 2131427404;

    public static final int bracket_name_text = 2131427403;

    /**
     * Each medal uses image, then text, then number_text on three consecutive values: bronze
     * 2131427675–2131427677, silver 2131427679–2131427681, gold 2131427683–2131427685. The gaps at
     * 2131427674, 2131427678 and 2131427682 are specific_missions_header1, 2 and 3.
     */
    public static final int bronze_medal_image = 2131427675;

    public static final int bronze_medal_number_text = 2131427677;

    public static final int bronze_medal_text = 2131427676;

    public static final int close_button = 2131427603;

    public static final int computer_team_button = 2131427442;

    public static final int concede_button = 2131427578;

    public static final int congrats_text = 2131427539;

    public static final int content_frame = 2131427428;

    public static final int continue_button = 2131427529;

    public static final int cricket_store_layout = 2131427422;

    /**
     * cup_image and cup_level sit at 2131427383 and 2131427384, just above you_won_a_cup_text
     * (2131427382). cup_name (2131427464) and cup_name_text (2131427577) are separate identifiers
     * 113 apart.
     */
    public static final int cup_image = 2131427383;

    public static final int cup_level = 2131427384;

    public static final int cup_name = 2131427464;

    public static final int cup_name_text = 2131427577;

    /**
     * current_league (2131427472) is not next to current_league_layout (2131427497). Around the
     * layout the order is leagues_layout 2131427495, leagues 2131427496, current_league_layout
     * 2131427497, league 2131427498.
     */
    public static final int current_league = 2131427472;

    public static final int current_league_layout = 2131427497;

    public static final int delete_player_button = 2131427517;

    public static final int done_button = 2131427427;

    public static final int earn_balls_text = 2131427385;

    public static final int edit_button = 2131427432;

    /**
     * edit_lineup_button (2131427527), edit_lineup (2131427689) and edit_lineup_frame (2131427429)
     * are three distinct values despite their shared prefix.
     */
    public static final int edit_lineup_button = 2131427527;

    public static final int expandable_social_list = 2131427656;

    public static final int facebook_button = 2131427386;

    /**
     * Login toggles and page buttons interleave by value: facebook_login_toggle 2131427641,
     * show_facebookfanpage_button 2131427642, twitter_login_toggle 2131427643,
     * show_twitterpage_button 2131427644, google_plus_login 2131427645, gplus_login_toggle
     * 2131427646.
     */
    public static final int facebook_login_toggle = 2131427641;

    public static final int fake_button = 2131427607;

    /**
     * Holds 2131427333, inside a run that climbs by one from like_us_on_facebook (2131427328)
     * through support_your_home_team, tell_others_how_much_you_love_our_game,
     * share_your_home_teams_progress and post_to_user_wall to send_tweet (2131427334).
     */
    public static final int follow_us_on_twitter = 2131427333;

    public static final int game_info_overlay_view = 2131427457;

    public static final int game_view_layout = 2131427448;

    public static final int get_balls_button = 2131427528;

    public static final int gold_medal_image = 2131427683;

    public static final int gold_medal_number_text = 2131427685;

    public static final int gold_medal_text = 2131427684;

    public static final int gplus_login_toggle = 2131427646;

    public static final int gripper = 2131427630;

    public static final int hamburger_scroll = 2131427493;

    public static final int home_team_text = 2131427582;

    public static final int in_game_player_mode_button = 2131427453;

    public static final int in_game_power_up_button = 2131427451;

    public static final int in_game_scoreboard_button = 2131427452;

    public static final int instructions_text = 2131427485;

    public static final int landing_layout = 2131427503;

    public static final int landing_overall_frame = 2131427492;

    public static final int league = 2131427498;

    /**
     * Two above league_button_wrapper (2131427471). The value between them, 2131427472, belongs to
     * current_league.
     */
    public static final int league_button = 2131427473;

    public static final int league_name_text = 2131427436;

    public static final int leagues = 2131427496;

    public static final int leagues_layout = 2131427495;

    public static final int lineup_type_text = 2131427437;

    public static final int lock_image = 2131427413;

    public static final int loss = 2131427670;

    public static final int match_description_text = 2131427623;

    public static final int match_mission_text = 2131427624;

    public static final int match_results_container_frame = 2131427519;

    public static final int match_results_text = 2131427531;

    public static final int match_score_layout = 2131427530;

    /**
     * From here the values climb by one to the end of their range: match_score_stub 2131427686,
     * test_buttons_ll 2131427687, my_animation 2131427688, edit_lineup 2131427689, menu_get_balls
     * 2131427690, menu_settings 2131427691.
     */
    public static final int match_score_stub = 2131427686;

    public static final int match_text = 2131427662;

    public static final int match_won_cup_layout = 2131427377;

    public static final int medal_image = 2131427537;

    public static final int menu_get_balls = 2131427690;

    /**
     * LinearLayout, LinearLayout01 and LinearLayout1 hold 2131427593, 2131427544 and 2131427378.
     * The suffixes do not track the numbers, and each name is its own identifier.
     */
    public static final int LinearLayout = 2131427593;

    public static final int play_cup_header = 2131427581;

    public static final int my_animation = 2131427688;

    public static final int menu_settings = 2131427691;

    public static final int LinearLayout01 = 2131427544;

    public static final int new_league_alert = 2131427508;

    public static final int LinearLayout1 = 2131427378;

    public static final int mission_accomplished = 2131427536;

    /**
     * One below congrats_text (2131427539). mission_accomplished (2131427536) and medal_image
     * (2131427537) come just before it.
     */
    public static final int congratulations_layout = 2131427538;

    /**
     * Starts a run of one-step values: overall_match_result_layout 2131427571, its image
     * 2131427572 and text 2131427573, then share_button 2131427574 and no_thanks_on_sharing_button
     * 2131427575.
     */
    public static final int overall_match_result_layout = 2131427571;

    public static final int overall_result_image = 2131427572;

    public static final int overall_result_text = 2131427573;

    /**
     * Each paged view is followed by its indicator at the next number: paged_view 2131427505 with
     * page_indicator_other 2131427506, team one 2131427475/2131427476, team two
     * 2131427477/2131427478. The indicator fields are declared first.
     */
    public static final int page_indicator_other = 2131427506;

    public static final int paged_view = 2131427505;

    public static final int pause_button = 2131427579;

    /**
     * pause_image (2131427416) and pause_button (2131427579) are unrelated values.
     */
    public static final int pause_image = 2131427416;

    public static final int play_button = 2131427583;

    public static final int play_cup_layout = 2131427580;

    public static final int player_batting_skills = 2131427393;

    public static final int player_bowling_skills = 2131427402;

    public static final int player_card_parent_frame = 2131427514;

    public static final int player_card_view = 2131427515;

    public static final int player_mode_layout = 2131427592;

    public static final int player_mode_text = 2131427595;

    public static final int player_name_text = 2131427588;

    public static final int player_position_number = 2131427512;

    public static final int player_role_text = 2131427589;

    public static final int player_skills_layout = 2131427591;

    public static final int player_stats_text = 2131427594;

    public static final int player_with_cup_image = 2131427379;

    public static final int points_text = 2131427462;

    /**
     * Names here use both the power_up_ and the powerup_ spelling for values in one run from
     * powerup_header (2131427600) to powerup_in_effect_image (2131427613). Code must use the exact
     * spelling of the field it means.
     */
    public static final int power_up_cost = 2131427605;

    public static final int power_up_idle_layout = 2131427609;

    public static final int power_up_name = 2131427604;

    public static final int powerup_in_effect = 2131427612;

    public static final int powerup_in_effect_image = 2131427613;

    public static final int powerup_items_linear_layout = 2131427602;

    public static final int powerup_lock_image = 2131427606;

    public static final int progressbar = 2131427458;

    public static final int root = 2131427463;

    public static final int runs_text = 2131427445;

    public static final int scoreboard_instruction_view = 2131427456;

    public static final int scroller = 2131427433;

    public static final int second_row_layout = 2131427409;

    public static final int secondary_message_text = 2131427461;

    public static final int select_button = 2131427634;

    public static final int settings = 2131427502;

    public static final int settings_layout = 2131427501;

    public static final int share_your_home_teams_progress = 2131427331;

    public static final int show_aboutus_button = 2131427652;

    public static final int show_facebookfanpage_button = 2131427642;

    public static final int show_how_to_play_button = 2131427635;

    public static final int show_privacy_policy_button = 2131427651;

    public static final int show_tos_button = 2131427650;

    public static final int show_twitterpage_button = 2131427644;

    public static final int silver_medal_image = 2131427679;

    public static final int silver_medal_number_text = 2131427681;

    public static final int silver_medal_text = 2131427680;

    public static final int skill_name_text = 2131427653;

    public static final int skill_ratingbar = 2131427654;

    public static final int skills_in_game_toggle = 2131427638;

    public static final int sku_cost_text = 2131427661;

    public static final int sku_list = 2131427426;

    public static final int sku_text = 2131427660;

    public static final int social_imageview = 2131427459;

    public static final int social_list_layout = 2131427655;

    public static final int splash_layout = 2131427657;

    public static final int splash_screen_text = 2131427658;

    /**
     * sound_toggle 2131427636, vibrate_in_game_toggle 2131427637 and skills_in_game_toggle
     * 2131427638 are consecutive. Code that reached them by adding 0, 1 and 2 to sound_toggle
     * would break as soon as one of these numbers changed.
     */
    public static final int sound_toggle = 2131427636;

    public static final int spacer_bottom = 2131427632;

    public static final int spacer_top = 2131427631;

    public static final int squad_layout = 2131427434;

    public static final int squad_members_layout = 2131427440;

    public static final int store_button = 2131427470;

    public static final int strategy_instruction_view = 2131427455;

    public static final int subtitle_text = 2131427460;

    public static final int suggest_match_button = 2131427507;

    public static final int support_your_home_team = 2131427329;

    /**
     * The tag_ fields run tag_series_id 2131427340, tag_team_id 2131427341, tag_tournament
     * 2131427342, tag_what 2131427343, tag_position 2131427344. Used as keys, two equal values
     * would point to the same slot, and these five are distinct.
     */
    public static final int tag_position = 2131427344;

    public static final int tag_team_id = 2131427341;

    public static final int tag_tournament = 2131427342;

    public static final int tag_what = 2131427343;

    public static final int team = 2131427500;

    public static final int teamName = 2131427626;

    public static final int teamOne = 2131427625;

    public static final int teamTwo = 2131427628;

    public static final int team_layout = 2131427499;

    public static final int team_name_text = 2131427381;

    public static final int team_names_text = 2131427576;

    /**
     * For team one each label (_string_text) and its figure sit on consecutive values, with
     * win_layout, loss_layout and tie_layout in between. Team two has no such layouts and runs
     * 2131427562–2131427570 unbroken, so the gap between matching fields varies: overs 2131427570
     * − 2131427561 = 9, total 2131427566 − 2131427555 = 11.
     */
    public static final int team_one_name_text = 2131427550;

    public static final int team_one_overs_text = 2131427561;

    public static final int team_one_page_indicator_other = 2131427476;

    public static final int team_one_paged_view = 2131427475;

    public static final int team_one_text = 2131427673;

    public static final int team_one_total_text = 2131427555;

    public static final int team_one_wickets_text = 2131427558;

    public static final int team_one_winner_text = 2131427551;

    /**
     * team_player_image (2131427415) and team_players_image (2131427633) differ only by one letter
     * but hold different values.
     */
    public static final int team_player_image = 2131427415;

    public static final int team_players_image = 2131427633;

    public static final int team_two_name_text = 2131427562;

    public static final int team_two_overs_text = 2131427570;

    public static final int team_two_page_indicator_other = 2131427478;

    public static final int team_two_paged_view = 2131427477;

    public static final int team_two_total_text = 2131427566;

    public static final int team_two_wickets_text = 2131427568;

    public static final int team_two_winner_text = 2131427563;

    public static final int team_v_team_text = 2131427622;

    public static final int tell_others_how_much_you_love_our_game = 2131427330;

    public static final int tie = 2131427672;

    public static final int title_text = 2131427431;

    public static final int top_game_frame = 2131427447;

    public static final int twitter_button = 2131427387;

    public static final int twitter_login_toggle = 2131427643;

    public static final int type_of_medal_won_text = 2131427540;

    public static final int user_leveled_up_layout = 2131427547;

    public static final int user_leveled_up_text = 2131427548;

    public static final int vibrate_in_game_toggle = 2131427637;

    public static final int view_lineup_layout = 2131427439;

    public static final int will_bowl_check = 2131427590;

    /**
     * Each of win, loss and tie sits one above its _string_text field: 2131427667/2131427668 for
     * win, 2131427669/2131427670 for loss, 2131427671/2131427672 for tie.
     */
    public static final int win = 2131427668;

    public static final int win_loss_team_one_layout = 2131427552;

    public static final int win_loss_team_two_layout = 2131427564;

    public static final int you_won_a_cup_text = 2131427382;

    public static final int your_mission_frame = 2131427665;

    public static final int your_mission_text = 2131427534;

    public static final int team_one_total_string_text = 2131427554;

    public static final int loss_layout = 2131427556;

    public static final int tie_layout = 2131427559;

    public static final int team_one_overs_string_text = 2131427560;

    public static final int team_one_wickets_string_text = 2131427557;

    public static final int team_two_total_string_text = 2131427565;

    public static final int team_two_overs_string_text = 2131427569;

    public static final int team_two_wickets_string_text = 2131427567;

    public static final int win_layout = 2131427553;

    public static final int final_layout = 2131427520;

    public static final int win_loss_layout = 2131427666;

    public static final int powerup_scrollview = 2131427601;

    public static final int powerup_text = 2131427610;

    public static final int pointer_img_text = 2131427598;

    public static final int hint_text = 2131427599;

    public static final int powerup_layout = 2131427608;

    /**
     * The hitwicket_ fields fill 2131427614 to 2131427621 in the order header, arrow_up, scroll,
     * rack, quick_action_items, footer, arrow_down, grid, which differs from the order declared
     * here. hitwicket_button (2131427430) lies outside that run.
     */
    public static final int hitwicket_header = 2131427614;

    public static final int hitwicket_footer = 2131427619;

    public static final int hitwicket_arrow_down = 2131427620;

    public static final int hitwicket_grid = 2131427621;

    public static final int hitwicket_quick_action_items = 2131427618;

    public static final int hitwicket_rack = 2131427617;

    public static final int hitwicket_scroll = 2131427616;

    public static final int hitwicket_arrow_up = 2131427615;

    public static final int hitwicket_button = 2131427430;

    public static final int game_types_scroll = 2131427479;

    public static final int game_type_linear_layout = 2131427480;

    /**
     * The head_to_head options follow game_type_linear_layout (2131427480) one by one: five_over
     * 2131427481, ten_over 2131427482, t20 2131427483, 50 2131427484.
     */
    public static final int head_to_head_five_over = 2131427481;

    public static final int head_to_head_ten_over = 2131427482;

    public static final int head_to_head_t20 = 2131427483;

    public static final int head_to_head_50 = 2131427484;

    public static final int screen_wait = 2131427486;

    public static final int screen_main = 2131427487;

    public static final int free_or_premium = 2131427488;

    public static final int gas_gauge = 2131427489;

    public static final int upgrade_button = 2131427490;

    public static final int infinite_gas_button = 2131427491;

    public static final int share_button = 2131427574;

    public static final int no_thanks_on_sharing_button = 2131427575;

    public static final int rate_us_button = 2131427648;

    public static final int tellfriends_button = 2131427647;

    public static final int send_us_feedback_button = 2131427649;

    public static final int loss_string_text = 2131427669;

    public static final int win_string_text = 2131427667;

    public static final int tie_string_text = 2131427671;

    public static final int specific_missions_header1 = 2131427674;

    public static final int specific_missions_header2 = 2131427678;

    public static final int specific_missions_header3 = 2131427682;

    public static final int web_view = 2131427664;

    public static final int squad_header_layout = 2131427435;

    public static final int twitter = 2131427465;

    public static final int google_plus = 2131427467;

    public static final int facebook = 2131427466;

    public static final int google_plus_login = 2131427645;

    public static final int redeem_code_button = 2131427469;

    public static final int squad_overall_frame = 2131427659;

    public static final int landing_header_layout = 2131427504;

    /**
     * From adjust_height (2131427345) to single (2131427376) the values are consecutive, 32 in
     * all. none (2131427347) is one below hybrid (2131427348) even though it is declared after it.
     */
    public static final int adjust_height = 2131427345;

    public static final int adjust_width = 2131427346;

    public static final int hybrid = 2131427348;

    public static final int none = 2131427347;

    public static final int normal = 2131427349;

    public static final int satellite = 2131427350;

    public static final int terrain = 2131427351;

    public static final int holo_dark = 2131427352;

    public static final int holo_light = 2131427353;

    public static final int production = 2131427354;

    public static final int sandbox = 2131427355;

    public static final int strict_sandbox = 2131427356;

    public static final int buyButton = 2131427357;

    public static final int selectionDetails = 2131427358;

    /**
     * match_parent (2131427359) and wrap_content (2131427360) are int identifiers in this class
     * like the rest, sitting between selectionDetails and book_now.
     */
    public static final int match_parent = 2131427359;

    public static final int wrap_content = 2131427360;

    public static final int book_now = 2131427361;

    public static final int buy_now = 2131427362;

    public static final int buy_with_google = 2131427363;

    public static final int donate_with_google = 2131427364;

    public static final int classic = 2131427365;

    public static final int grayscale = 2131427366;

    public static final int monochrome = 2131427367;

    public static final int bottom = 2131427368;

    public static final int center = 2131427369;

    public static final int center_horizontal = 2131427370;

    public static final int center_vertical = 2131427371;

    public static final int left = 2131427372;

    public static final int right = 2131427373;

    public static final int top = 2131427374;

    public static final int multiple = 2131427375;

    public static final int single = 2131427376;

    /**
     * One below tag_team_id (2131427341). It opens the tag_ run but is declared far from the other
     * tag_ fields.
     */
    public static final int tag_series_id = 2131427340;

    public static final int ads_button = 2131427468;

    public static final int award_container = 2131427417;

    public static final int ball_count_ll = 2131427423;

    public static final int balls_image = 2131427424;

    public static final int bowler_layout = 2131427396;

    public static final int bracket_level_change_description = 2131427546;

    public static final int bracket_level_change_header_text = 2131427545;

    public static final int bracket_level_image = 2131427543;

    public static final int bracket_levelchanged_layout = 2131427542;

    public static final int bracket_match_layout = 2131427414;

    public static final int bracket_matches_frame = 2131427405;

    /**
     * comparision_to_mission_layout (2131427419) and comparison_to_mission_layout (2131427535) are
     * distinct values. The spelling picks which of the two a caller gets.
     */
    public static final int comparision_to_mission_layout = 2131427419;

    public static final int comparison_to_mission_image = 2131427420;

    public static final int comparison_to_mission_layout = 2131427535;

    public static final int comparison_to_mission_text = 2131427421;

    public static final int cup_info_layout = 2131427380;

    public static final int edit_lineup = 2131427689;

    public static final int edit_lineup_frame = 2131427429;

    public static final int first_row_layout = 2131427406;

    public static final int hamburger_menu = 2131427494;

    public static final int head_to_head_layout = 2131427474;

    public static final int league_button_wrapper = 2131427471;

    public static final int like_us_on_facebook = 2131427328;

    /**
     * menu_refresh (2131427339) is far from menu_get_balls and menu_settings (2131427690,
     * 2131427691), just below tag_series_id.
     */
    public static final int menu_refresh = 2131427339;

    public static final int message = 2131427395;

    public static final int mission_not_accomplished_text = 2131427541;

    public static final int move_down_button = 2131427513;

    public static final int move_up_button = 2131427511;

    public static final int new_user_level_text = 2131427549;

    public static final int outcome_text = 2131427446;

    public static final int overlay_text_layout = 2131427443;

    public static final int player_controls = 2131427510;

    public static final int players_frame = 2131427438;

    public static final int position_frame = 2131427509;

    public static final int post_to_user_wall = 2131427332;

    public static final int powerup_header = 2131427600;

    public static final int scroll_layout = 2131427532;

    public static final int select_team_button = 2131427640;

    public static final int send_tweet = 2131427334;

    public static final int show_game_instructions_button = 2131427639;

    public static final int test_buttons_ll = 2131427687;

    public static final int user_info_layout = 2131427663;

    /**
     * One below your_mission_text (2131427534), with scroll_layout (2131427532) just before.
     * your_mission_frame (2131427665) has no numeric link to either.
     */
    public static final int your_mission_header = 2131427533;
}
