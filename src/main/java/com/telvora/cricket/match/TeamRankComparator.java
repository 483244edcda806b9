/*
 * Orders teams by ascending ranking value for BracketBuilder's sort, with equal rankings comparing
 * as 0; every element compared must be a Team.
 */
package com.telvora.cricket.match;

import java.util.Comparator;

class TeamRankComparator implements Comparator {
	final BracketBuilder builder;
	
	TeamRankComparator(BracketBuilder builder) {
		this.builder = builder;
	}
	
	public int compareTeams(Team a, Team b) {
		return a.getRanking() < b.getRanking() ? -1: (a.getRanking() > b.getRanking() ? 1: 0);
	}
	
	@Override
	public int compare(Object first, Object second) {
		return compareTeams((Team)first, (Team)second);
	}
}
