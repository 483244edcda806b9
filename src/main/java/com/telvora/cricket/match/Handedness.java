/*
 * Hand a player uses, with a display name and a single-letter code.
 */
package com.telvora.cricket.match;

public enum Handedness {
    UNKNOWN("unkown","U"),
    RIGHT("right","R"),
    LEFT("left","L");

    public final String name;
    public final String code;

    Handedness(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Matching ignores case, so "l" gives LEFT; an unknown or null code returns null rather than
     * UNKNOWN.
     */
    public static Handedness fromCode(String code) {
        Handedness handedness = null;
        for (Handedness hand : values()) {
            if (hand.code.equalsIgnoreCase(code)) {
                handedness = hand;
                break;
            }
        }
       return handedness;
    }
}
