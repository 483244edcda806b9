/*
 * Lists the supported match formats, each with a text code; fromCode finds a format by that code
 * without regard to case, and createRules builds the rules object used to play it.
 */
package com.telvora.cricket.match;

public enum MatchFormat {
    FIVE_OVER("FIVE_OVER"),
    TEN_OVER("TEN_OVER"),
    TWENTY_TWENTY("TWENTY_TWENTY"),
    HEAD_TO_HEAD("HEAD_TO_HEAD");

    public String code;

    MatchFormat(String code) {
        this.code = code;
    }

    /**
     * Returns null when no format's code matches, including for a null code.
     */
    public static MatchFormat fromCode(String code) {
        for (MatchFormat poolType : MatchFormat.values()) {
            if (poolType.code.equalsIgnoreCase(code)) {
                return poolType;
            }
        }

        return null;
    }

    public MatchFormat2 createRules() {
        switch (this) {
            case FIVE_OVER: return new LimitedOversFormat();
            case TEN_OVER: return new TenOverFormat();
            case TWENTY_TWENTY: return new T20Rules();
            // HEAD_TO_HEAD reuses the Twenty20 rules, as does the default branch.
            case HEAD_TO_HEAD: return new T20Rules();
            default: return new T20Rules();
        }
    }
}
