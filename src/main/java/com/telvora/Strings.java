/*
 * Maps string names to fixed int ids as public static final constants, with no methods or state.
 * The 43 values fill 2131230720 through 2131230762 with no repeats, and they are listed by name
 * rather than by value.
 */
package com.telvora;

public final class Strings {

    /**
     * The relative time labels rise in value as the span they name grows: just_now 2131230756,
     * a_minute_ago 2131230757, minutes_ago 2131230758, an_hour_ago 2131230759, hours_ago
     * 2131230760, yesterday 2131230761, days_ago 2131230762.
     */
    public static final int a_minute_ago = 2131230757;
    /**
     * accept and decline (2131230722, 2131230723) are adjacent in value and sit among the calendar
     * and picture prompts, which take 2131230720 to 2131230725.
     */
    public static final int accept = 2131230722;
    public static final int an_hour_ago = 2131230759;
    public static final int app_name = 2131230755;
    public static final int common_android_wear_notification_needs_update_text = 2131230729;
    public static final int common_android_wear_update_text = 2131230742;
    public static final int common_android_wear_update_title = 2131230740;
    public static final int common_google_play_services_enable_button = 2131230738;
    public static final int common_google_play_services_enable_text = 2131230737;
    public static final int common_google_play_services_enable_title = 2131230736;
    public static final int common_google_play_services_error_notification_requested_by_msg = 2131230731;
    public static final int common_google_play_services_install_button = 2131230735;
    /**
     * The Play services install text comes in phone and tablet forms, 2131230733 and 2131230734,
     * as separate constants.
     */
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
    public static final int create_calendar_message = 2131230725;
    public static final int create_calendar_title = 2131230724;

    public static final int days_ago = 2131230762;
    public static final int decline = 2131230723;
    public static final int hours_ago = 2131230760;
    public static final int just_now = 2131230756;
    public static final int minutes_ago = 2131230758;
    /**
     * store_picture_message (2131230721) and store_picture_title (2131230720) hold the two lowest
     * values in the class, though they are declared near the end.
     */
    public static final int store_picture_message = 2131230721;

    public static final int store_picture_title = 2131230720;
    public static final int yesterday = 2131230761;

    /**
     * wallet_buy_button_place_holder, at 2131230754, fills the value between common_open_on_phone
     * (2131230753) and app_name (2131230755).
     */
    public static final int wallet_buy_button_place_holder = 2131230754;

}
