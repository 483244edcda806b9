/*
 * The three kinds of suggested match, each with a display label.
 */
package com.telvora.cricket.match;

public enum SuggestedMatchType {

	NEXT("Next"), RESUME("Resume"), REPLAY("Replay");

	public final String label;

	private SuggestedMatchType(final String label) {
		this.label = label;
	}

}
