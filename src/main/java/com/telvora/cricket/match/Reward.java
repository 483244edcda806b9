package com.telvora.cricket.match;

import com.telvora.config.GameMode;

/**
 * Class that represents rewards given to players for different in game actions.
 */
public class Reward extends BallLimit {

    /** Number of points the player gets for the reward. */
    private int points;

    /** Count the player gets for the reward. */
    private int count;

    /** Type of the reward presented. */
    private RewardType type;

    /**
     * Creates a new reward with the given attributes.
     */
    public Reward(int points, int count, RewardType type, GameMode maxLimit, int value) {
        // maxLimit and value go to BallLimit. Points, count and type are fixed once set, since
        // this class has no setters.
        super(maxLimit, value);
        this.points = points;
        this.count = count;
        this.type = type;
    }

    public int getPoints() {
        return points;
    }

    public int getCount() {
        return count;
    }

    public RewardType getType() {
        return type;
    }

}
