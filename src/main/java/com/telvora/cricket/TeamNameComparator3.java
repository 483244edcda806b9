/*
 * Orders teams by full name with String.compareTo, which is case-sensitive, so an upper-case first
 * letter sorts before any lower-case one.
 */
package com.telvora.cricket;

import java.util.Comparator;

import com.telvora.cricket.match.Team;

class TeamNameComparator3
    implements Comparator
{

    final ViewSquadsActivity activity;

    TeamNameComparator3(ViewSquadsActivity viewsquadsactivity)
    {
        super();
        activity = viewsquadsactivity;
    }

    public int compareByName(Team team, Team team1)
    {
        return team.getName().compareTo(team1.getName());
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        return compareByName((Team)obj, (Team)obj1);
    }
}
