package com.telvora.cricket.match;

/**
 * Defines the type of outcome.
 */
public interface OutcomeType2 {
	/**
	 * The name of the outcome.
	 * @return String
	 */
	String getName();
	
	/**
	 * The id of the outcome, used as its index in the outcome arrays.
	 */
	int getId();
	
	/**
	 * The weight applied to the counts of the outcome.
	 */
	double getWeight();
}
