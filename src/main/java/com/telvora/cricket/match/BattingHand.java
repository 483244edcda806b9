/*
 * Batting hand values, each with a full name and a one-letter code.
 */
package com.telvora.cricket.match;

public enum BattingHand
{
    UNKNOWN("unkown", "U"), RIGHT("right", "R"), LEFT("left", "L");
    
	public final String fullName;
    public final String code;

    private BattingHand(String fullName, String code)
    {
        this.fullName = fullName;
        this.code = code;
    }

    /**
     * Matches the code case-insensitively, so "r" gives RIGHT; an unknown or null code returns
     * null.
     */
    public static BattingHand fromCode(String code)
    {
        BattingHand hands[] = values();
        for (BattingHand handedness : hands)
        {
            if (handedness.code.equalsIgnoreCase(code))
                return handedness;
        }

        return null;
    }
}
