/*
 * Bowling styles, each with a display name, a short code used for lookup and a priority number;
 * TeamLineup treats FAST and FAST_MEDIUM as fast and MEDIUM_FAST and MEDIUM as medium.
 */
package com.telvora.cricket.match;

public enum BowlingStyle {
    NONE("N/A", "NA", 15),
    FAST("fast", "F", 1),
    FAST_MEDIUM("fast-medium","FM", 2),
    MEDIUM_FAST("medium-fast", "MF",3),
    MEDIUM("medium","M", 4),
    OFF_BREAK("off-break","OB", 5),
    LEG_BREAK("leg-break","LB",5),
    ORTHODOX("orthodox", "OR",5),
    CHINAMAN("chinaman","CH",5);

    public final String name;
    public final String code;
    public final int priority;

    BowlingStyle(String name, String code, int priority) {
        this.name = name;
        this.code = code;
        this.priority = priority;
    }

    /**
     * Matching ignores case, so "fm" finds FAST_MEDIUM; an unknown or null code returns null.
     */
    public static BowlingStyle fromCode(String code) {
        BowlingStyle fieldingStyle = null;
        for (BowlingStyle style : values()) {
            if (style.code.equalsIgnoreCase(code)) {
                fieldingStyle = style;
                break;
            }
        }
        return fieldingStyle;
    }
}
