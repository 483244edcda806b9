/*
 * Pairs a game mode with a numeric limit and pushes that limit into a ModeLimits profile, but only
 * when the mode is BALLS.
 */
package com.telvora.cricket.match;

import com.telvora.config.GameMode;
import com.telvora.config.ModeLimits;

public class BallLimit {

    private GameMode limit;
    private int limitValue;

    public BallLimit(GameMode limit, int limitValue) {
        this.limit = limit;
        this.limitValue = limitValue;
    }

    public GameMode getLimit() {
        return limit;
    }

    /**
     * Every mode other than BALLS falls to default and leaves the profile untouched.
     */
    public void applyTo(ModeLimits profile) {
        switch (limit) {
            case BALLS:
                profile.applyBalls(limitValue);
                break;
            default:
                break;
        }
    }

    public int getLimitValue() {
        return limitValue;
    }

    public boolean hasLimit() {
        return (limitValue > 0);
    }
}
