/*
 * Exposes the app's dimension resources as static final int copies of the R.dimen ids, one per
 * name, so layout code can refer to them through this class. Each value is an id, not a size:
 * Resources.getDimensionPixelSize or getDimension converts it, so an entry written as 16dp reads
 * back as 32 pixels on a screen of density 2.0. Nothing here links one entry to another, and the
 * class holds no methods or state beyond these constants.
 */
package com.app.resources;

/**
 * Store all the resources related to the Dimensions
 */

final public class DimenResources {

    /**
     * Renaming or dropping any dimen in XML removes its R.dimen field and stops this class from
     * compiling, so the two must change together.
     */
    static public final int arrow_offset = R.dimen.arrow_offset;
    static public final int actionbar_compat_height = R.dimen.actionbar_compat_height;
    static public final int actionbar_compat_button_width = R.dimen.actionbar_compat_button_width;
    static public final int actionbar_compat_button_home_width = R.dimen.actionbar_compat_button_home_width;
    static public final int padding_large = R.dimen.padding_large;
    static public final int padding_medium = R.dimen.padding_medium;
    static public final int padding_small = R.dimen.padding_small;
    static public final int bracket_match_medal_square_dimen = R.dimen.bracket_match_medal_square_dimen;
    static public final int landing_play_button_width = R.dimen.landing_play_button_width;
    static public final int scoreboard_button_height = R.dimen.scoreboard_button_height;
    static public final int play_cup_margin_top = R.dimen.play_cup_margin_top;
    /**
     * max_medal_dimen and min_medal_dimen are two separate resources. Nothing here keeps the
     * maximum at or above the minimum; that depends only on the XML values.
     */
    static public final int max_medal_dimen = R.dimen.max_medal_dimen;
    static public final int min_medal_dimen = R.dimen.min_medal_dimen;
    static public final int player_offset = R.dimen.player_offset;
    static public final int bracket_match_team_name_margin_bottom = R.dimen.bracket_match_team_name_margin_bottom;
    /**
     * Though named like a text appearance, this is an R.dimen id and resolves to a size, not a
     * style.
     */
    static public final int bracket_match_team_name_text_appearance = R.dimen.bracket_match_team_name_text_appearance;
    static public final int hamburger_width = R.dimen.hamburger_width;
    static public final int player_card_left_margin = R.dimen.player_card_left_margin;
    static public final int player_card_right_margin = R.dimen.player_card_right_margin;
    static public final int landing_team_text_margin_top = R.dimen.landing_team_text_margin_top;
    static public final int landing_paged_view_height = R.dimen.landing_paged_view_height;
    static public final int landing_paged_view_margin_top = R.dimen.landing_paged_view_margin_top;
    static public final int landing_button_height = R.dimen.landing_button_height;
    static public final int gray_stripe_horizontal_height = R.dimen.gray_stripe_horizontal_height;
    /**
     * Text sizes are read like any other dimen. getDimension returns pixels, so passing the result
     * to TextView.setTextSize must use the pixel unit, or the size is scaled twice.
     */
    static public final int team_name_text_size = R.dimen.team_name_text_size;
    static public final int bracket_team_name_text_size = R.dimen.bracket_team_name_text_size;
    static public final int bracket_award_image_margin = R.dimen.bracket_award_image_margin;
    static public final int head_to_head_team_text_margin_top = R.dimen.head_to_head_team_text_margin_top;
    static public final int head_to_head_paged_view_height = R.dimen.head_to_head_paged_view_height;
    static public final int head_to_head_button_height = R.dimen.head_to_head_button_height;
    static public final int group_card_height = R.dimen.group_card_height;
    static public final int select_home_team_paged_view_height = R.dimen.select_home_team_paged_view_height;
    static public final int play_cup_home_team_name_size = R.dimen.play_cup_home_team_name_size;
    static public final int cardheader_text_size = R.dimen.cardheader_text_size;
    static public final int optimal_single_player_width = R.dimen.optimal_single_player_width;
    static public final int optimal_single_player_height = R.dimen.optimal_single_player_height;
    static public final int squad_min_height = R.dimen.squad_min_height;

    /**
     * These last six entries cover power-up, overlay, batting and player-card spacing. Like the
     * rest, each becomes a pixel size only after lookup through Resources.
     */
    static public final int powerup_button_bottom_margin = R.dimen.powerup_button_bottom_margin;
    static public final int powerup_view_height = R.dimen.powerup_view_height;
    static public final int game_info_overlay_text_size = R.dimen.game_info_overlay_text_size;
    static public final int batting_mode_bottom_margin = R.dimen.batting_mode_bottom_margin;
    static public final int player_card_topbottom_margin = R.dimen.player_card_topbottom_margin;
    static public final int player_skills_offset_margin = R.dimen.player_skills_offset_margin;
}
