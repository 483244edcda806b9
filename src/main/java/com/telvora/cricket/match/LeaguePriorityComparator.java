/*
 * Orders leagues by descending priority for LeagueCollection's sort.
 */
package com.telvora.cricket.match;

import java.util.Comparator;

class LeaguePriorityComparator implements Comparator {

	final LeagueCollection collection;
	
	LeaguePriorityComparator(LeagueCollection collection) {
		this.collection = collection;
	}
	
	public int comparePriority(League league1, League league2) {
		// Priorities 5 and 3 give -1, which puts 5 first; equal priorities give 0.
		return league1.getPriority() == league2.getPriority() ? 0 : league1.getPriority() <= league2.getPriority() ? 1 : -1;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return comparePriority((League) obj1, (League) obj2);
	}

}
