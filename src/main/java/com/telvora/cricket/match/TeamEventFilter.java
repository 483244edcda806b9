/*
 * Splits the events that target one team, or every team through -2, into batting-side and
 * fielding-side lists by scope, with ALL_TEAMS events placed in both.
 */
package com.telvora.cricket.match;

import java.util.ArrayList;
import java.util.List;

public class TeamEventFilter {
    private int teamId;
    private List<MatchEvent> events;
    private List<MatchEvent> battingEvents = new ArrayList<>();
    private List<MatchEvent> fieldingEvents = new ArrayList<>();

	public TeamEventFilter(int teamId, List<MatchEvent> events) {
		this.teamId = teamId;
		this.events = events;
		for (MatchEvent re : events) {
			// a team id of -2 applies to every team
			if (re.getTeamId() == teamId
					|| re.getTeamId() == -2) {
				switch (re.getScope()) {
				case ALL_TEAMS:
					battingEvents.add(re);
					fieldingEvents.add(re);
					break;
				case BATTING_TEAM:
					battingEvents.add(re);
					break;
				case FIELDING_TEAM:
					fieldingEvents.add(re);
					break;
				}
			}
		}
	}

	public int getTeamId() {
		return teamId;
	}

	/**
	 * ALL_TEAMS returns the whole list given to the constructor, unfiltered by team; the lists
	 * returned are the stored ones, so changes made through them show up here.
	 */
	public List<MatchEvent> eventsFor(TeamScope scope) {
		List<MatchEvent> fil = null;
		switch (scope) {
		case ALL_TEAMS:
			fil = events;
			break;
		case BATTING_TEAM:
			fil = battingEvents;
			break;
		case FIELDING_TEAM:
			fil = fieldingEvents;
			break;
		}
		return fil;
	}

	public List<MatchEvent> getBattingEvents() {
		return battingEvents;
	}

	public List<MatchEvent> getFieldingEvents() {
		return fieldingEvents;
	}
}
