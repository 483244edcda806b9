/*
 * Orders tournament configs by ascending id for League's sort.
 */
package com.telvora.cricket.match;

import java.util.Comparator;

class TournamentInfoComparator implements Comparator {

	final League league;

	TournamentInfoComparator(League league) {
		this.league = league;
	}

	public int compareTournamentInfos(TournamentConfig tournamentInfo1, TournamentConfig tournamentInfo2) {
		// Ids 7 and 3 give 1, so 3 comes first; equal ids give 0 and keep their existing order.
		return tournamentInfo1.getId() == tournamentInfo2.getId() ? 0 : tournamentInfo1.getId() >= tournamentInfo2.getId() ? 1 : -1;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareTournamentInfos((TournamentConfig) obj1, (TournamentConfig) obj2);
	}

}
