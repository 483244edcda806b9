/*
 * Orders teams alphabetically by name for the team picker.
 */
package com.telvora.cricket;

import com.telvora.cricket.match.Team;

import java.util.Comparator;

class TeamNameComparator2 implements Comparator {
	
	final SelectATeamActivity activity;
	
	TeamNameComparator2(SelectATeamActivity activity) {
		this.activity = activity;
	}
	
	public int compareByName(Team o1, Team o2) {
		// String.compareTo compares character codes, so uppercase letters sort before lowercase. A
		// null name or a non-Team argument throws.
		return o1.getName().compareTo(o2.getName());
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compareByName((Team) obj1, (Team) obj2);
	}
}
