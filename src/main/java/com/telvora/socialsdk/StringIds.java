/*
 * Holds 36 integer string resource ids as public static final compile-time constants, which the
 * compiler copies into every class that reads them, so a changed value reaches only recompiled
 * classes. The ids are distinct and together fill every value from 0x7f080000 to 0x7f080023, but
 * they are declared out of numeric order, so code should use each id by name.
 */
package com.telvora.socialsdk;

public final class StringIds {
	
	public static final int app_name = 0x7f080023;
    public static final int create_calendar_message = 0x7f080005;

    public static final int create_calendar_title = 0x7f080004;

    public static final int decline = 0x7f080003;

    public static final int store_picture_message = 0x7f080001;

    public static final int store_picture_title = 0x7f080000;
	
	/**
	 * Its value falls between those of store_picture_message and decline, even though it is
	 * declared apart from them.
	 */
	public static final int accept = 0x7f080002;
	
	public static final int common_android_wear_notification_needs_update_text = 0x7f080009;
	public static final int common_android_wear_update_title = 0x7f080014;
	public static final int common_google_play_services_notification_ticker = 0x7f080006;

    public static final int common_google_play_services_notification_needs_installation_title = 0x7f080007;

    public static final int common_google_play_services_notification_needs_update_title = 0x7f080008;

    public static final int common_google_play_services_unsupported_title = 0x7f08001c;

    public static final int common_google_play_services_update_text = 0x7f080015;

	public static final int common_google_play_services_needs_enabling_title = 0x7f08000a;

	public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f08000b;

    public static final int common_google_play_services_install_title = 0x7f08000c;

    public static final int common_google_play_services_install_text_phone = 0x7f08000d;

    public static final int common_google_play_services_install_text_tablet = 0x7f08000e;

	public static final int common_google_play_services_install_button = 0x7f08000f;

	public static final int common_google_play_services_enable_title = 0x7f080010;
	public static final int common_google_play_services_enable_text = 0x7f080011;
	public static final int common_google_play_services_enable_button = 0x7f080012;

	public static final int common_google_play_services_update_title = 0x7f080013;

	public static final int common_google_play_services_update_button = 0x7f08001e;

	public static final int common_google_play_services_unsupported_text = 0x7f08001d;

	public static final int common_google_play_services_invalid_account_title = 0x7f080019;

	public static final int common_google_play_services_invalid_account_text = 0x7f08001a;

	public static final int common_google_play_services_network_error_title = 0x7f080017;

	public static final int common_google_play_services_network_error_text = 0x7f080018;

	public static final int common_android_wear_update_text = 0x7f080016;

	public static final int common_google_play_services_unknown_issue = 0x7f08001b;

	public static final int common_signin_button_text = 0x7f08001f;

	public static final int common_signin_button_text_long = 0x7f080020;

	public static final int common_open_on_phone = 0x7f080021;

	/**
	 * Wallet
	 */
	public static final int wallet_buy_button_place_holder = 0x7f080022;
	
	
}
