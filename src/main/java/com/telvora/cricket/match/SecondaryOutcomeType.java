/*
 * Flavor results that can accompany a ball, each printing a display label; NOTHINGHAPPENED prints
 * "Defense". BallOutcome stores these by ordinal, so constant order must stay fixed.
 */
package com.telvora.cricket.match;

public enum SecondaryOutcomeType {
	LBWAPPEAL("Lbw Appeal"),
	MISSEDCATCH("Missed Catch"),
	MISSEDCAUGHTANDBOWLED("Missed Caught and Bowled"),
	OVERTHROWS("Overthrows"),
	MISSEDSTUMPING("Missed Stumping"),
	SWINGANDMISS("Swing and miss"),
	OUTSIDEEDGE("Outside Edge"),
	ABORTEDRUN("Aborted Run"),
	LOFTEDSHOT("Lofted Shot"),
	NOTHINGHAPPENED("Defense");

	private String label;
	
	SecondaryOutcomeType(String label) { this.label = label; }
	
	public String toString() {
		return label;
	}
}
