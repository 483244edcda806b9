package com.telvora.cricket.match;

/**
 * The value strings are what TournamentConfig stores. LEVEL_2 and LEVEL_3 carry identical flags
 * and differ only by value.
 */
public enum TournamentType {
    /** Tier 1 league type bracket. */
    LEVEL_1("LEVEL_1", true, false, false),

    /** Tier 2 league type bracket. */
    LEVEL_2("LEVEL_2", true, true, false),

    /** Tier 3 league type bracket. */
    LEVEL_3("LEVEL_3", true, true, false),

    /** Head to head match */
    HEAD_TO_HEAD("HEAD_TO_HEAD", false, false, true);

    /** String value, used for persistence. */
    public String value;

    /** Is this a bracketed tournament type. */
    public final boolean isBracketed;

    /** Is this bracket type played in more than one stage. */
    public final boolean isMultiRound;

    /** Is this bracket type a head to head bracket. */
    public final boolean isHeadToHead;

    /** Private constructor for TournamentType enum class. */
    TournamentType(String value, boolean isBracketed, boolean isMultiRound, boolean isHeadToHead) {
        this.value = value;
        this.isBracketed = isBracketed;
        this.isMultiRound = isMultiRound;
        this.isHeadToHead = isHeadToHead;
    }

    /**
     * Returns the enum value for the inputted string value.
     * 
     * @param value the value to retrieve the enum value for
     * @return the enum value for the inputted string value, or null if none matches
     */
    public static TournamentType fromValue(String value) {
        TournamentType[] types = values();
        int length = types.length;
        for (int i = 0; i < length; ++i) {
            TournamentType type = types[i];
            // A null argument matches nothing, since equalsIgnoreCase(null) is false, so the
            // method returns null.
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
