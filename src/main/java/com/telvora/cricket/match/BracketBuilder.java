/*
 * Builds one Bracket per BracketConfig for a tournament, filling each with matches between the
 * user's team and league teams taken in ranking order. Teams are sorted once, and the index field
 * walks that sorted list across all configs, so each config takes the teams after those the
 * previous one used. pickTeams must run before each Bracket is created, because it sets
 * missingTeams, which lowers that bracket's required wins. The smallest unlock level over all
 * configs is kept for getMinUnlockLevel.
 */
package com.telvora.cricket.match;

import android.util.Log;

import com.telvora.cricket.CricketApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BracketBuilder {
	private static final String TAG = "BracketBuilder";

	private final List brackets = new ArrayList();
	/**
	 * Starts at level 99999 so the first config's unlock level replaces it; with no configs this
	 * value is what getMinUnlockLevel returns.
	 */
	private LevelInfo minUnlockLevel = new LevelInfo(99999, "Max Level", 0, 0);
	
	public BracketBuilder(Tournament tournament, Team team, AwardType awardType, AwardType brawardType, List configs) {
		List teams = sortTeams(tournament.getLeague().getTeams());	
	
		
		for(Object o2: configs) {
			BracketConfig config = (BracketConfig) o2;
			BracketAwards awards = new BracketAwards(config.getTournamentId(),
					config.getBronzePercent(), 
					config.getSilverPercent(), 
					config.getGoldPercent(), 
					config.getCrystalPercent(), 
					tournament.getAwardSize(),
					brawardType);
			List matches = pickTeams(tournament, team, teams, config, awards);
			// The config's unlock level becomes the bracket's level cap and its award level-up
			// becomes the level floor. Required wins drop by the shortfall, so 4 required with 1
			// missing team gives 3.
			brackets.add(new Bracket(config.getId(), 
					tournament, 
					config.getName(), 
					matches, 
					config.getRequiredAwardCount() - missingTeams, 
					tournament.getAwardSize(), awardType, config.getAwardLevelUp(), config.getUnlockLevel()));
			
			minUnlockLevel = config.getUnlockLevel().getLevel() < minUnlockLevel.getLevel() ? 
					config.getUnlockLevel(): minUnlockLevel;
		}
	}

	public BracketBuilder(Tournament tournament, AwardType awardType, AwardType brawardtype, List configs) {
		this(tournament, CricketApplication.getGameData().getProfile().getPlayerTeam(), awardType, brawardtype, configs);
	}

	/**
	 * Builds a bracket of one match between two given teams and uses only the first config, so an
	 * empty configs list throws.
	 */
	public static SingleMatchBracket buildSingle(Tournament tournament, Team teamOne, Team teamTwo,
			TeamSize teamSize, AwardType awardType, AwardType brawardType, List configs) {
		BracketConfig config = (BracketConfig) configs.get(0);
		BracketAwards awards = new BracketAwards(config.getTournamentId(),
				config.getBronzePercent(), 
				config.getSilverPercent(), 
				config.getGoldPercent(), 
				config.getCrystalPercent(), 
				teamSize,
				brawardType);		
		BracketMatch match = new BracketMatch(tournament, teamOne, teamTwo, awards);
		return new SingleMatchBracket(config.getId(), tournament, config.getName(), match, teamSize, awardType, config.getAwardLevelUp(), config.getUnlockLevel());
	}
	
	private int index = 0;
	private int missingTeams = 0;
	/**
	 * Adds one match per accepted team until matches plus shortfall reach the config's team count.
	 * A team is skipped when the tournament is bracketed and it is the user's team, or when it is
	 * multi-round and the team has no grouping. Once the sorted list is used up, each further slot
	 * counts as missing.
	 */
	private List pickTeams(Tournament tournament, Team userTeam, List teams, BracketConfig config, BracketAwards awards) {
		missingTeams = 0;
		List matches = new ArrayList();		
		
		while(matches.size() + missingTeams < config.getTeamCount()) {
			if (index < teams.size()) {
				Team team = (Team) teams.get(index);
				index++;

				// Check if a team is filtered out
				if (tournament.getType().isBracketed && team.equals(userTeam) ||
						tournament.getType().isMultiRound && !team.hasGrouping()) {
					
					if (index >= teams.size()) {
						missingTeams++;
					}
					
					continue;
				}			
				
				matches.add(new BracketMatch(tournament, userTeam, team, awards));
			}
			else {
				// In the highly unlikely situation that we don't have enough teams to populate the brackets
				// then track the shortfall
				missingTeams++;
			}
		}
		
		if (missingTeams > 0) {
			Log.e(TAG, "Not enough teams for bracket '" + config.getName() + 
					"' (TournamentId=" + 
					config.getTournamentId() + 
					". Expected " + 
					config.getTeamCount() + 
					" but had " + (config.getTeamCount() - missingTeams));
		}
		
		return matches;
	}
	
	private List sortTeams(List teams) {
		ArrayList list = new ArrayList(teams);
		// Sorts a new list, so the league's own list keeps its order; lower ranking values come
		// first.
		Collections.sort(list, new TeamRankComparator(this));
		
		return list;
	}

	public List getBrackets() {
		return brackets;
	}
	
	public LevelInfo getMinUnlockLevel() {
		return minUnlockLevel;
	}
}
