package com.telvora.cricket.match;

/**
 * Read-only totals for one innings. Overs are whole numbers, so a partial over does not appear in
 * getOversBowled.
 */
public interface Scorecard {

    /**
     * To obtain the total number of runs scored.
     *
     * @return The total number of runs scored.
     */
    int getRuns();

    /**
     * To obtain the total number of wickets fallen.
     *
     * @return The total number of wickets fallen.
     */
    int getWickets();

    /**
     * To obtain the total number of balls bowled.
     *
     * @return The total number of balls bowled.
     */
    int getBallsBowled();

    /**
     * To obtain the total number of overs bowled.
     * 6 balls constitute 1 over.
     *
     * @return The total number of overs bowled.
     */
    int getOversBowled();
}
