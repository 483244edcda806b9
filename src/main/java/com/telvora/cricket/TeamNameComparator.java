/*
 * Orders teams by name using String.compareTo, which is case-sensitive, so for example "Zulu"
 * sorts before "alpha"; the stored adapter plays no part in the comparison.
 */
package com.telvora.cricket;

import java.util.Comparator;

import com.telvora.cricket.match.Team;

class TeamNameComparator implements Comparator {
    TeamListAdapter adapter;

    TeamNameComparator(TeamListAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareByName(Team first, Team second) {
        return first.getName().compareTo(second.getName());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return this.compareByName((Team)lhs, (Team)rhs);
    }
}
