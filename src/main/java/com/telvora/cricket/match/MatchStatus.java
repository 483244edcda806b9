/*
 * Match lifecycle stages with display names; MatchState stores them by ordinal.
 */
package com.telvora.cricket.match;

public enum MatchStatus {
	NOT_STARTED("Not Started"), 
	IN_PROGRESS("Match In Progress"),
	COMPLETED("Match Completed");

	public String displayName;
	
	MatchStatus(String display){
		displayName = display;
	}
}
