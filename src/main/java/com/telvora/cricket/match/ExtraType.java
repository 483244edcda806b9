/*
 * Kinds of extra delivery, each printing its display label from toString.
 */
package com.telvora.cricket.match;

enum ExtraType {
	WIDE("Wide"),
	NOBALL("No Ball"),
	BYE("Bye"),
	LEGBYE("Leg Bye");
	
	private String label;
	ExtraType(String str) { this.label = str; }
	public String toString() { return label; };
	
}
