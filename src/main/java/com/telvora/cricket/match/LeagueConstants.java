/*
 * Shared integer constants: a count range of 1 to 99999, plus zero and one.
 */
package com.telvora.cricket.match;

public class LeagueConstants {

	public static final int MIN_COUNT = 1;
	public static final int MAX_COUNT = 99999;
	public static final int ZERO = 0;
	public static final int ONE = 1;

}
