/*
 * Ways a batter can be out, each printing its display label from toString.
 */
package com.telvora.cricket.match;

public enum DismissalType {
	RUNOUT("Runout"),
	LBW("LBW"),
	BOWLED("Bowled"),
	CAUGHT("Caught"),
	HITWICKET("Hit Wicket"),
	STUMPED("Stumped");
	
	private String label;
	DismissalType(String str) { this.label = str; }
	public String toString() { return label; };
}
