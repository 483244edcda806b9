/*
 * Maps view and option id names to fixed int values as public static final constants, with no
 * methods or state. No value repeats. The main run spans 2131427328 to 2131427376, the hitwicket
 * block sits apart at 2131427614 to 2131427621, and menu_refresh takes 2131427339.
 */
package com.telvora;

public final class Ids {

    /**
     * actionbar_compat here is 2131427335, while Layouts.actionbar_compat is 2130903041, so the
     * two share a name but not a value.
     */
    public static final int actionbar_compat = 2131427335;
    public static final int actionbar_compat_item_refresh = 2131427338;
    public static final int actionbar_compat_item_refresh_progress = 2131427337;
    public static final int actionbar_compat_title = 2131427336;
    public static final int adjust_height = 2131427345;
    public static final int adjust_width = 2131427346;
    public static final int book_now = 2131427361;
    public static final int bottom = 2131427368;
    public static final int buyButton = 2131427357;
    public static final int buy_now = 2131427362;
    public static final int buy_with_google = 2131427363;
    public static final int center = 2131427369;
    public static final int center_horizontal = 2131427370;
    public static final int center_vertical = 2131427371;
    public static final int classic = 2131427365;
    public static final int donate_with_google = 2131427364;
    public static final int follow_us_on_twitter = 2131427333;
    public static final int grayscale = 2131427366;
    public static final int holo_dark = 2131427352;
    public static final int holo_light = 2131427353;
    public static final int hybrid = 2131427348;
    public static final int left = 2131427372;
    public static final int like_us_on_facebook = 2131427328;
    public static final int monochrome = 2131427367;
    public static final int multiple = 2131427375;
    public static final int none = 2131427347;
    public static final int normal = 2131427349;
    public static final int post_to_user_wall = 2131427332;
    public static final int production = 2131427354;
    public static final int right = 2131427373;
    public static final int sandbox = 2131427355;
    public static final int satellite = 2131427350;
    public static final int selectionDetails = 2131427358;
    public static final int send_tweet = 2131427334;
    public static final int share_your_home_teams_progress = 2131427331;
    public static final int single = 2131427376;
    public static final int strict_sandbox = 2131427356;
    public static final int support_your_home_team = 2131427329;
    public static final int tell_others_how_much_you_love_our_game = 2131427330;
    public static final int terrain = 2131427351;
    public static final int top = 2131427374;
    /**
     * match_parent and wrap_content are ordinary entries of this table (2131427359, 2131427360),
     * large positive ints like every other id here.
     */
    public static final int match_parent = 2131427359;
    public static final int wrap_content = 2131427360;

    /**
     * The hitwicket ids are listed by name, but their values follow another order: header
     * 2131427614, arrow_up 2131427615, scroll 2131427616, rack 2131427617, quick_action_items
     * 2131427618, footer 2131427619, arrow_down 2131427620, grid 2131427621.
     */
    public static final int hitwicket_arrow_down = 2131427620;
    public static final int hitwicket_arrow_up = 2131427615;
    public static final int hitwicket_footer = 2131427619;
    public static final int hitwicket_grid = 2131427621;
    public static final int hitwicket_header = 2131427614;
    public static final int hitwicket_quick_action_items = 2131427618;
    public static final int hitwicket_rack = 2131427617;
    public static final int hitwicket_scroll = 2131427616;

    /**
     * menu_refresh, at 2131427339, comes right after actionbar_compat_item_refresh (2131427338) in
     * value, although it is declared last.
     */
    public static final int menu_refresh = 2131427339;

}
