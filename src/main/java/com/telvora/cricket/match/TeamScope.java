/*
 * Chooses among all teams, the batting team or the fielding team.
 */
package com.telvora.cricket.match;

public enum TeamScope {
    ALL_TEAMS, BATTING_TEAM, FIELDING_TEAM;
}
