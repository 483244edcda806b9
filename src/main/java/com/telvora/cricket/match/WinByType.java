/*
 * Ways a match outcome is classified, saved by ordinal.
 */
package com.telvora.cricket.match;

public enum WinByType {

	NOT_APPLICABLE,
	TIE,
	WIN_BY_RUNS,
	WIN_BY_WICKETS,
	WIN_BY_FORFEITURE,
}
