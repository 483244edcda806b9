/*
 * Holds string constants that name animation sheets in the cricket scene. Each value is the
 * constant's name in lower case. Bare names such as "umpire" and "wickets" are what UmpireEntity
 * and WicketsEntity pass to the InningsSprite constructor. The longer names pick a sheet to play,
 * and those entities use string literals equal to these values rather than the fields. A name
 * ending in "_reverse" pairs with a forward sheet of the same stem, and UmpireEntity plays the
 * forward sheet and then the reverse one to close a signal.
 */
package com.telvora.cricket.game;

/**
 * Declaring an interface abstract changes nothing in Java, since every interface is abstract
 * already. Its fields are implicitly public, static and final, so an implementing class can use
 * the names without qualifying them.
 */
public abstract interface AnimationNames
{
  /**
   * Batsman running sheets come in a towards set and an away set. Each set has a transition, the
   * run itself and a touch-bat-down end. The towards transition and towards run sit at the end of
   * this list.
   */
  public static final String BATSMAN_RUNNING_TOWARDS_TOUCH_BAT_DOWN = "batsman_running_towards_touch_bat_down";
  public static final String BATSMAN_RUNNING_AWAY_TRANSITION = "batsman_running_away_transition";
  public static final String BATSMAN_RUNNING_AWAY = "batsman_running_away";
  public static final String BATSMAN_TURN_AROUND_AND_PUT_BAT_BACK_DOWN = "batsman_turn_around_and_put_bat_back_down";
  public static final String BATSMAN_RUNNING_AWAY_TOUCH_BAT_DOWN = "batsman_running_away_touch_bat_down";
  /**
   * The non-striker has a stance with a reverse form and a separate active idle. The striker's
   * stance, technique transition and batting idle follow.
   */
  public static final String BATSMAN_NONSTRIKER_STANCE = "batsman_nonstriker_stance";
  public static final String BATSMAN_NONSTRIKER_STANCE_REVERSE = "batsman_nonstriker_stance_reverse";
  public static final String BATSMAN_NONSTRIKER_ACTIVE_IDLE = "batsman_nonstriker_active_idle";
  public static final String BATSMAN_BATTING_STANCE = "batsman_batting_stance";
  public static final String BATTING_TECHNIQUE_TRANSITION = "batting_technique_transition";
  public static final String BATSMAN_BATTING_ACTIVE_IDLE = "batsman_batting_active_idle";
  public static final String BATSMAN_LOOKS_TOWARDS_FIELD = "batsman_looks_towards_field";
  /**
   * Striker and non-striker each have their own "don't run" signal sheet.
   */
  public static final String BATSMAN_SIGNALS_DONT_RUN = "batsman_signals_dont_run";
  public static final String BATSMAN_NONSTRIKER_SIGNALS_DONT_RUN = "batsman_nonstriker_signals_dont_run";
  /**
   * Stepping out of the crease for a lofted shot has its own start sheet and post-batting pose.
   */
  public static final String BATSMAN_BATTING_OUT_OF_CREASE_TO_ATTEMPT_LOFTED_SHOT = "batsman_batting_out_of_crease_to_attempt_lofted_shot";
  public static final String BATSMAN_POST_BATTING_POSE_OUT_OF_CREASE = "batsman_post_batting_pose_out_of_crease";
  /**
   * Technique sheets and post-batting poses share a shot word: defense with defensive,
   * squaredrive, lofted_straightdrive, and legflick, whose pose appears further down. Evade and
   * hook have no pose named after them, and a plain lofted pose also exists.
   */
  public static final String BATSMAN_BATTING_TECHNIQUE_DEFENSE = "batsman_batting_technique_defense";
  public static final String BATSMAN_POST_BATTING_POSE_DEFENSIVE = "batsman_post_batting_pose_defensive";
  public static final String BATSMAN_BATTING_TECHNIQUE_EVADE = "batsman_batting_technique_evade";
  public static final String BATSMAN_BATTING_TECHNIQUE_SQUAREDRIVE = "batsman_batting_technique_squaredrive";
  public static final String BATSMAN_POST_BATTING_POSE_SQUAREDRIVE = "batsman_post_batting_pose_squaredrive";
  public static final String BATSMAN_BATTING_TECHNIQUE_HOOK = "batsman_batting_technique_hook";
  public static final String BATSMAN_POST_BATTING_POSE_LOFTED = "batsman_post_batting_pose_lofted";
  public static final String BATSMAN_BATTING_TECHNIQUE_LOFTED_STRAIGHTDRIVE = "batsman_batting_technique_lofted_straightdrive";
  public static final String BATSMAN_POST_BATTING_POSE_LOFTED_STRAIGHTDRIVE = "batsman_post_batting_pose_lofted_straightdrive";
  public static final String BATSMAN_BATTING_TECHNIQUE_LEGFLICK = "batsman_batting_technique_legflick";
  /**
   * "bowler" is the bare name for the bowler group. Its run-up, bowl, post-bowl and reaction
   * sheets are listed further down.
   */
  public static final String BOWLER = "bowler";
  /**
   * UmpireEntity plays the umpire signals in computeDuration. Six, wide, leg bye, no ball and out
   * play the forward sheet and then its reverse. Four and bye play only the forward sheet, and the
   * six forward name appears further down.
   */
  public static final String UMPIRE_SIGNALS_SIX_REVERSE = "umpire_signals_six_reverse";
  public static final String UMPIRE_SIGNALS_FOUR = "umpire_signals_four";
  public static final String UMPIRE_SIGNALS_FOUR_REVERSE = "umpire_signals_four_reverse";
  public static final String UMPIRE_SIGNALS_NO_BALL = "umpire_signals_no_ball";
  public static final String UMPIRE_SIGNALS_NO_BALL_REVERSE = "umpire_signals_no_ball_reverse";
  public static final String UMPIRE_SIGNALS_WIDE = "umpire_signals_wide";
  public static final String UMPIRE_SIGNALS_WIDE_REVERSE = "umpire_signals_wide_reverse";
  public static final String UMPIRE_SIGNALS_LEG_BYE = "umpire_signals_leg_bye";
  public static final String UMPIRE_SIGNALS_LEG_BYE_REVERSE = "umpire_signals_leg_bye_reverse";
  public static final String UMPIRE_SIGNALS_BYE = "umpire_signals_bye";
  public static final String UMPIRE_SIGNALS_BYE_REVERSE = "umpire_signals_bye_reverse";
  /**
   * WicketsEntity passes "wickets" to its constructor and loops "wickets_active_idle" once placed.
   * It plays "wickets_knocked_over" when its end is hit and "wickets_knocked_over_reverse" at
   * delivery end.
   */
  public static final String WICKETS = "wickets";
  public static final String WICKETS_ACTIVE_IDLE = "wickets_active_idle";
  public static final String WICKETS_KNOCKED_OVER = "wickets_knocked_over";
  public static final String WICKETS_KNOCKED_OVER_REVERSE = "wickets_knocked_over_reverse";
  /**
   * The crowd fan has a bare name plus banner and flag sheets.
   */
  public static final String FAN = "fan";
  public static final String FAN_HOLDING_UP_A_BANNER = "fan_holding_up_a_banner";
  public static final String FAN_WAVING_A_FLAG = "fan_waving_a_flag";
  /**
   * Player and team sheets cover celebration and mood poses, including two world cup holding
   * sheets: one for a team and one for a single player.
   */
  public static final String PLAYER = "player";
  public static final String TEAM_HOLDING_THE_WORLD_CUP = "team_holding_the_world_cup";
  public static final String TEAM_PLAYER = "team_player";
  public static final String TEAM_PLAYER2 = "team_player2";
  public static final String TEAM_PLAYERS = "team_players";
  public static final String PLAYER_DOMINATION = "player_domination";
  public static final String PLAYER_PRIDE = "player_pride";
  public static final String PLAYER_UNDERDOG_PRIDE = "player_underdog_pride";
  public static final String BATSMAN_POST_BATTING_POSE_LEGFLICK = "batsman_post_batting_pose_legflick";
  /**
   * The crowd acknowledgement has a reverse form. Hit wicket and looking at the wickets are
   * separate batsman sheets.
   */
  public static final String BATSMAN_ACKNOWLEDGE_CROWD_BAT_HELD_HIGH = "batsman_acknowledge_crowd_bat_held_high";
  public static final String BATSMAN_ACKNOWLEDGE_CROWD_BAT_HELD_HIGH_REVERSE = "batsman_acknowledge_crowd_bat_held_high_reverse";
  public static final String BATSMAN_HIT_WICKET = "batsman_hit_wicket";
  public static final String BATSMAN_LOOKS_AT_WICKETS = "batsman_looks_at_wickets";
  /**
   * Ball sheets cover spinning in the air, with and without fire, rolling, bouncing, resting,
   * dissipating and striking the bat.
   */
  public static final String BALL = "ball";
  public static final String BALL_SPINNING_IN_AIR = "ball_spinning_in_air";
  public static final String BALL_ROLLING_ON_GROUND = "ball_rolling_on_ground";
  public static final String BALL_SPINNING_IN_AIR_ON_FIRE = "ball_spinning_in_air_on_fire";
  public static final String BALL_HITS_GROUND_AND_REBOUNDS = "ball_hits_ground_and_rebounds";
  public static final String BALL_ON_GROUND = "ball_on_ground";
  public static final String BALL_DISSIPATES = "ball_dissipates";
  public static final String BALL_HITS_BAT = "ball_hits_bat";
  /**
   * Power-up flames, the "special" and "misc" bare names, the duck and bat idle complete the set
   * of effect names.
   */
  public static final String POWER_UP_FLAMES = "power_up_flames";
  public static final String SPECIAL = "special";
  public static final String DUCK_WALKING_RIGHT = "duck_walking_right";
  public static final String DUCK_STANDING_STILL_RIGHT = "duck_standing_still_right";
  public static final String BAT_BAT_ACTIVE_IDLE = "bat_bat_active_idle";
  /**
   * UmpireEntity passes "umpire" to its constructor and to createSpriteWithRegionAtHidden, and
   * loops "umpire_active_idle" from getDuration.
   */
  public static final String UMPIRE = "umpire";
  public static final String UMPIRE_ACTIVE_IDLE = "umpire_active_idle";
  public static final String UMPIRE_ACTIVE_IDLE_REVERSE = "umpire_active_idle_reverse";
  public static final String UMPIRE_SIGNALS_NOT_OUT = "umpire_signals_not_out";
  public static final String UMPIRE_SIGNALS_NOT_OUT_REVERSE = "umpire_signals_not_out_reverse";
  public static final String UMPIRE_SIGNALS_OUT = "umpire_signals_out";
  public static final String UMPIRE_SIGNALS_OUT_REVERSE = "umpire_signals_out_reverse";
  public static final String UMPIRE_SIGNALS_SIX = "umpire_signals_six";
  /**
   * The bowler sequence runs through run-up, bowl and post-bowl stance, which has a follow-on
   * form. It has separate fast and spin idles and appeal, celebration, disappointment and
   * caught-and-bowled reactions.
   */
  public static final String BOWLER_RUNUP = "bowler_runup";
  public static final String PLAYER_SHAME = "player_shame";
  public static final String PLAYER_HOLDING_THE_WORLD_CUP = "player_holding_the_world_cup";
  public static final String FIELD = "field";
  public static final String FIELD_ACTIVE_IDLE = "field_active_idle";
  public static final String MISC = "misc";
  public static final String MISC_BURST = "misc_burst";
  public static final String MISC_SQUARE = "misc_square";
  public static final String BOWLER_BOWL = "bowler_bowl";
  public static final String BOWLER_POST_BOWL_STANCE = "bowler_post_bowl_stance";
  public static final String BOWLER_POST_BOWL_STANCE_SUBSEQUENT = "bowler_post_bowl_stance_subsequent";
  public static final String BOWLER_ACTIVE_IDLE_FAST = "bowler_active_idle_fast";
  public static final String BOWLER_ACTIVE_IDLE_SPIN = "bowler_active_idle_spin";
  public static final String BOWLER_APPEAL = "bowler_appeal";
  public static final String BOWLER_CELEBRATE_OUT = "bowler_celebrate_out";
  public static final String BOWLER_DISAPPOINTED = "bowler_disappointed";
  public static final String BOWLER_CAUGHT_AND_BOWLED = "bowler_caught_and_bowled";
  /**
   * Bowler, fielder and batsman each have walking sheets for away, towards and left.
   */
  public static final String BOWLER_WALKING_AWAY = "bowler_walking_away";
  public static final String BOWLER_WALKING_TOWARDS = "bowler_walking_towards";
  public static final String BOWLER_WALKING_LEFT = "bowler_walking_left";
  public static final String FIELDER = "fielder";
  public static final String FIELDER_WALKING_AWAY = "fielder_walking_away";
  public static final String FIELDER_WALKING_TOWARDS = "fielder_walking_towards";
  public static final String FIELDER_WALKING_LEFT = "fielder_walking_left";
  /**
   * The lofted catch attempt ends in one of two sheets, a drop or a completed catch.
   */
  public static final String FIELDER_LOFTED_CATCH_ATTEMPT_DROP = "fielder_lofted_catch_attempt_drop";
  public static final String FIELDER_LOFTED_CATCH_ATTEMPT_MAKES_CATCH = "fielder_lofted_catch_attempt_makes_catch";
  public static final String BATSMAN = "batsman";
  public static final String BATSMAN_WALKING_AWAY = "batsman_walking_away";
  public static final String BATSMAN_WALKING_TOWARDS = "batsman_walking_towards";
  public static final String BATSMAN_WALKING_LEFT = "batsman_walking_left";
  public static final String BATSMAN_RUNNING_TOWARDS_TRANSITION = "batsman_running_towards_transition";
  public static final String BATSMAN_RUNNING_TOWARDS = "batsman_running_towards";
}
