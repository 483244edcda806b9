/*
 * Player roles, each with a display label, a short code and flags for bowling, batting,
 * all-rounder and wicket-keeper; three batting roles also mark opening, top-order or middle-order
 * position. fromCode turns a stored code back into a role.
 */
package com.telvora.cricket.match;

public enum PlayerRole {
    UNKNOWN("unknown", "U", false, false, false, false),
    BOWLER("bowler","BO",true,false,false,false),
    BATSMAN("batsman","BA",false,true,false,false),
    /**
     * Four batting roles share the label "batsman", so only the code tells them apart.
     */
    OPENING_BATSMAN("batsman","OBA",false,true,false,false, true, false, false),
    TOP_ORDER_BATSMAN("batsman","TBA",false,true,false,false, false, true, false),
    MIDDLE_ORDER_BATSMAN("batsman","MBA",false,true,false,false, false, false, true),
    ALL_ROUNDER("all-rounder","AR",true,true,true,false),
    WICKET_KEEPER("wicket-keeper","WK",false,true,false,true);

    public final String label;
    public final String code;
    public final boolean isBowler;
    public final boolean isBatsman;
    public final boolean isAllRounder;
    public final boolean isWicketKeeper;
    /**
     * Constants made with the six-argument constructor leave these three at false.
     */
    private boolean isOpening;
    private boolean isMiddleOrder;
    private boolean isTopOrder;

    PlayerRole(String label, String code, boolean isBowler, boolean isBatsman, boolean isAllRounder, boolean isWicketKeeper) {
        this.label = label;
        this.code = code;
        this.isBowler = isBowler;
        this.isBatsman = isBatsman;
        this.isAllRounder = isAllRounder;
        this.isWicketKeeper = isWicketKeeper;
    }

    /**
     * The last three arguments run opening, top order, middle order, which differs from the field
     * order above; each constant using this constructor passes exactly one of them as true.
     */
    PlayerRole(String label, String code, boolean isBowler, boolean isBatsman, boolean isAllRounder, boolean isWicketKeeper, boolean isOpening, boolean isTopOrder, boolean isMiddleOrder) {
        this.label = label;
        this.code = code;
        this.isBowler = isBowler;
        this.isBatsman = isBatsman;
        this.isAllRounder = isAllRounder;
        this.isWicketKeeper = isWicketKeeper;
        this.isOpening = isOpening;
        this.isMiddleOrder = isMiddleOrder;
        this.isTopOrder = isTopOrder;
    }

    /**
     * Matching ignores case; an unknown or null code returns null.
     */
    public static PlayerRole fromCode(String code) {
    	PlayerRole playerRole = null;
    	for (PlayerRole role  : values()) {
    		if (role.code.equalsIgnoreCase(code)) {
    			playerRole = role;
    			break;
    		}
    	}
    	return playerRole;
    }

}
