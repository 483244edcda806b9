/*
 * Keeps the user's id and ball count itself and delegates league, team, lineup and level to a
 * UserTeam record obtained from CricketApplication's game data through getOrCreateRecord(id,
 * leagueId, teamId). Ball changes are persisted by handing the whole profile to setProfile and
 * announced with a broadcast carrying the signed amount. Record changes are persisted with
 * saveRecord, but only when the record reports that something changed. Moving to another league or
 * team swaps in a different record rather than editing the current one.
 */
package com.telvora.cricket.match;

import android.content.Intent;

import com.telvora.cricket.AppConstants;
import com.telvora.cricket.CricketApplication;
import com.telvora.config.ModeLimits;

import java.util.Iterator;

public class Player2 extends ModeLimits {

    public static final int id = -1;

    /**
     * Holds the user id read from the Users id column; getId returns it and it keys every
     * getOrCreateRecord call.
     */
    private int tournamentId;

    /** Number of balls the player has. */
    private int balls;
    
    private UserTeam teamData;

    public Player2(int tournamentId, int balls, int leagueId, int teamId) {
        super();
        this.tournamentId = tournamentId;
        this.balls = balls;
        // League and team ids are not kept as fields here; after construction they are read back
        // from teamData.
        teamData = CricketApplication.getGameData().getOrCreateRecord(tournamentId, leagueId, teamId);
    }
    
    private void saveState(boolean changed) {
        if (changed) {
            CricketApplication.getGameData().setProfile(this);
        }
    }

    private void saveTeam(boolean changed) {
        if (changed) {
            CricketApplication.getGameData().saveRecord(teamData);
        }
    }

    private void broadcastBallChange(int amount) {
        Intent intent = new Intent(AppConstants.ACTION_USER_BALL_COUNT_CHANGED);
        // Receivers get the signed change: the given difference from applyBalls, and a negative
        // amount from spendBalls.
        intent.putExtra("com.hitwicketcricket.worlddomination.intent.extra.EXTRA_BALLS_ADDED_OR_REMOVED", amount);
        CricketApplication.getAppContext().sendBroadcast(intent);
    }

    public int getId() {
        return tournamentId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean applyLevels(int additions) {
        boolean changed = teamData.raiseLevel(additions);
        saveTeam(changed);
        return changed;
    }

    /**
     * Moves the player to the given league, keeping a team of the same name if there is one.
     */
    public boolean setTeam(League league) {
        // A null league maps to -1. If the player already has a team and the target league holds
        // one with the same name ignoring case, that team's id is kept, so "Lions" matches
        // "lions"; otherwise the team id becomes -1.
        int tempLeaguetId = league != null ? league.getId() : -1;
        int tempTeamId = -1;
        boolean changed = false;
        if (getLeagueId() != tempLeaguetId) {
            if (isInLeague() && league != null) {
                Team thisTeam = getPlayerTeam();
                for (Iterator iter = league.getTeams().iterator(); iter.hasNext();) {
                    Team team = (Team) iter.next();
                    if (thisTeam.getName().equalsIgnoreCase(team.getName())) {
                        tempTeamId = team.getId();
                        break;
                    }
                }
            }
            changed = true;
            teamData = CricketApplication.getGameData().getOrCreateRecord(tournamentId, tempLeaguetId, tempTeamId);
            CricketApplication.getGameData().setProfile(this);
            saveState(true);
        }
        return changed;
    }
    
    
    public boolean setStrategy(TeamLineup update) {
        boolean changed = teamData.setLineups(update);
        saveTeam(changed);
        return changed;
    }

    public boolean setPlayerTeam(Team team) {
        // A null team sets both ids to -1; a difference in either id swaps the record and saves
        // the profile.
        int tempLeagueId = team != null ? team.getLeagueId() : -1;
        int tempTeamId = team != null ? team.getId() : -1;
        boolean changed = false;
        if (getTeamId() != tempTeamId || getLeagueId() != tempLeagueId) {
            changed = true;
            teamData = CricketApplication.getGameData().getOrCreateRecord(tournamentId, tempLeagueId, tempTeamId);
            CricketApplication.getGameData().setProfile(this);
            saveState(true);
        }
        return changed;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public int applyBalls(int ballsDiff) {
        // There is no bounds check, so a negative difference can take the count below zero; the
        // profile is saved and the broadcast sent even when the difference is 0.
        balls += ballsDiff;
        saveState(true);
        broadcastBallChange(ballsDiff);
        return balls;
    }

    public League getLeague() {
        return teamData.getLeague();
    }

    public int getLeagueId() {
        return teamData.getLeagueId();
    }

    /**
     * Spends the given balls if there are enough; returns the remaining balls or -1.
     */
    public int spendBalls(int totalBalls) {
        // With 10 balls, spending 4 leaves 6 and returns 6; spending 12 changes nothing and
        // returns -1. Spending 0 always succeeds.
        boolean changed = totalBalls<=balls;
        if (changed) {
            balls -= totalBalls;
            saveState(true);
            broadcastBallChange(-totalBalls);
        }
        return changed ? balls : -1;
    }

    public boolean isReady() {
        return teamData.hasLeague();
    }

    public boolean canSpend(int minBalls) {
        return minBalls<=balls;
    }

    public Team getPlayerTeam() {
        return teamData.getTeam();
    }

    public int getTeamId() {
        return teamData.getTeamId();
    }

    public boolean isInLeague() {
        return teamData.hasTeam();
    }

    public int getBalls() {
        return balls;
    }

    public TeamLineup getSetting() {
        return teamData.getLineups();
    }

    public boolean commitTeam() {
        // Clears the lineups through the record and saves only when the record reports something
        // was cleared.
        boolean changed = teamData.clearLineups();
        saveTeam(changed);
        return changed;
    }

    public boolean isCompleted() {
        return teamData.hasLineups();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getLevelCount() {
        return teamData.getLevel();
    }

}
