package com.telvora.cricket.match;

/**
 * Enum containing the different reward types.
 */
public enum RewardType {

    /**
     * These constants carry no string value, unlike TournamentType.
     */
    COMPLETED_GAME,

    COMPLETED_GAME_SHORT,

    ACHIEVED_TARGET,

    SOCIAL_POSTING,

    CONVERSION;
}
