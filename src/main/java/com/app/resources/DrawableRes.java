/*
 * Maps 25 drawable names to int constants that rise by one per line, from 2131099648 to
 * 2131099672, in the same order as the alphabetical listing. Each value is therefore the first one
 * plus the field's zero-based position. As static final compile-time constants, they are inlined
 * into callers, which must be recompiled to see any change.
 */
package com.app.resources;

public final class DrawableRes {
    /**
     * adding_currency_3 holds the base value, so wickets, the 25th name, equals 2131099648 + 24 =
     * 2131099672. A name inserted alphabetically shifts every later value.
     */
    public static final int adding_currency_3 = 2131099648;
    public static final int ball = 2131099649;
    public static final int batsman = 2131099650;
    public static final int bowler = 2131099651;
    public static final int button_ball = 2131099652;
    public static final int extras = 2131099653;
    public static final int field = 2131099654;
    public static final int fireball_1 = 2131099655;
    public static final int gtm_analytics = 2131099656;
    public static final int holding_the_world_cup = 2131099657;
    public static final int howtoplay = 2131099658;
    public static final int logo = 2131099659;
    public static final int player1 = 2131099660;
    public static final int player2 = 2131099661;
    public static final int players = 2131099662;
    public static final int social_cup = 2131099663;
    public static final int social_game = 2131099664;
    public static final int social_lost = 2131099665;
    public static final int social_team = 2131099666;
    public static final int social_team2 = 2131099667;
    public static final int social_tied = 2131099668;
    public static final int social_won = 2131099669;
    public static final int trumpet = 2131099670;
    public static final int umpire = 2131099671;
    public static final int wickets = 2131099672;
}
