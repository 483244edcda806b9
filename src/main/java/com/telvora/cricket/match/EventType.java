package com.telvora.cricket.match;

/**
 * Event nouns the match engine notifies on the EventBus; MATCH_UPDATED is the token the game views
 * subscribe to.
 */
public interface EventType {
    public static final String MATCH_UPDATED = RandomTokens.token0;
    public static final String POWER_PLAY_ENDED = RandomTokens.token1;
    public static final String WICKET = RandomTokens.token2;
    public static final String MATCH_ENDED = RandomTokens.token3;
}
