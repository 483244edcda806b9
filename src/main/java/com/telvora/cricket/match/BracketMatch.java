/*
 * Ties one tournament fixture between two teams to a saved BracketMatchData record, found by a key
 * that joins tournament id, league id, home id and away id with underscores. The constructor loads
 * or creates that record through the application's game data, so later calls read and change the
 * stored tallies, best award and any unfinished match. playMatch creates and saves a MatchEngine
 * only when none is stored. completeMatch grades that match, updates and saves the record, and
 * returns award snapshots from before and after. setBracket must be called first, because
 * completeMatch reads the bracket's winner.
 */
package com.telvora.cricket.match;

import android.os.Build;

import com.telvora.cricket.CricketApplication;

public class BracketMatch {

	private static final int MAX_SIMULATIONS = 7;

	private String key;
	private Tournament tournament;
	private Team homeTeam;
	private Team awayTeam;
	private Bracket bracket = null;

	private BracketAwards awardCalculator;

	// Match Data captured during game play
	private BracketMatchData matchData = null;

	public BracketMatch(Tournament tournament, Team homeTeam, Team awayTeam, BracketAwards awardCalculator) {
		// For example, tournament 12, league 3, home 7 and away 9 give "12_3_7_9", the form the
		// parse methods read back.
		key = tournament.getId() + "_" + tournament.getLeague().getId() + "_" + homeTeam.getId() + "_" + awayTeam.getId();
		this.tournament = tournament;
		this.homeTeam = homeTeam;
		this.awayTeam = awayTeam;
		this.awardCalculator = awardCalculator;
		loadMatchData();
	}

	// Wildcard pattern matching the keys of every bracket match that contains the team
	public static String keyFor(Team team) {
		// The team's league id and team id fill the second and third key positions, which
		// parseDivisionId and parseHomeId read.
		return "%" + "_" + team.getLeagueId() + "_" + team.getId() + "_%";
	}

	/**
	 * Splits on underscores and gives -1 for any key that does not have exactly four parts; a
	 * non-numeric part makes parseInt throw NumberFormatException. The other parsers read parts 1
	 * to 3 in the same way.
	 */
	public static int parseTournamentId(String bracketKey) {
		String[] keyComponents = bracketKey.trim().split("_");
		if (keyComponents.length == 4) {
			return Integer.parseInt(keyComponents[0].trim());
		}
		return -1;
	}

	public static int parseDivisionId(String bracketKey) {
		String[] keyComponents = bracketKey.trim().split("_");
		if (keyComponents.length == 4) {
			return Integer.parseInt(keyComponents[1].trim());
		}
		return -1;
	}

	public static int parseHomeId(String bracketKey) {
		String[] keyComponents = bracketKey.trim().split("_");
		if (keyComponents.length == 4) {
			return Integer.parseInt(keyComponents[2].trim());
		}
		return -1;
	}

	public static int parseAwayId(String bracketKey) {
		String[] keyComponents = bracketKey.trim().split("_");
		if (keyComponents.length == 4) {
			return Integer.parseInt(keyComponents[3].trim());
		}
		return -1;
	}

	private void loadMatchData() {
		matchData = CricketApplication.getGameData().getOrCreateToken(getKey());
	}

	private void saveMatchData() {
		CricketApplication.getGameData().saveToken(matchData);
	}

	public MatchEngine playMatch(boolean simulateMatch) {
		// A stored match is returned unchanged; a new toss, batting order and mission are made
		// only when no match is stored.
		if (!matchData.hasMatch()) {
			Toss toss = new Toss();
			toss.doToss();
			BattingOrder battingOrder = toss.resolveSides();
			int rounds = MAX_SIMULATIONS;
			// Fewer simulation rounds on the oldest platform versions
			if (Build.VERSION.SDK_INT == 3 || Build.VERSION.SDK_INT == 4) {
				rounds = 4;
			}
			// Without simulation the match gets no mission, so getAwardFor later returns the NONE
			// award for it.
			MatchMission matchMission = simulateMatch ? simulateAggregate(battingOrder, rounds) : null;
			matchData.setMatch(new MatchEngine(tournament.getFormat(), battingOrder, matchMission, homeTeam, awayTeam));
			saveMatchData();
		}
		return matchData.getMatch();
	}

	/**
	 * Auto-plays the fixture the given number of times with the same batting order and no mission,
	 * feeding each result into MatchMissions. MatchMissions then picks the mission according to
	 * whether the user bats first.
	 */
	private MatchMission simulateAggregate(BattingOrder battingOrder, int rounds) {
		MatchMissions matchMissions = new MatchMissions(awardCalculator);
		for (int round = 0; round < rounds; round++) {
			MatchEngine match = new MatchEngine(tournament.getFormat(), battingOrder, null, homeTeam, awayTeam, true);
			MatchAutoPlayer simulation = new MatchAutoPlayer(match);
			simulation.autoPlay();
			matchMissions.applyResult(match.getResult());
		}
		return matchMissions.getMission(battingOrder.isUserBatFirst());
	}

	public String getKey() {
		return key;
	}

	protected void setBracket(Bracket bracket) {
		this.bracket = bracket;
	}

	public Tournament getTournament() {
		return tournament;
	}

	public Bracket getBracket() {
		return bracket;
	}

	public void clearMatch() {
		matchData.clearMatch();
		saveMatchData();
	}

	public Team getHomeTeam() {
		return homeTeam;
	}

	public Team getAwayTeam() {
		return awayTeam;
	}

	public Award getCurrentAward() {
		// Falls back to the NONE award when no stored award has a level.
		return matchData.hasAward() ? matchData.getAward() : awardCalculator.getNoAward();
	}

	public TeamSize getAwardRules() {
		return awardCalculator.getAwardTier();
	}

	public AwardType getProgressRules() {
		return awardCalculator.getLevelRule();
	}

	public int getWins() {
		return matchData.getWins();
	}

	public int getLoses() {
		return matchData.getLoses();
	}

	public int getTies() {
		return matchData.getTies();
	}

	public boolean hasMatch() {
		return matchData.hasMatch();
	}

	public boolean isMatchInProgress() {
		return matchData.isMatchInProgress();
	}

	public MatchEngine getMatch() {
		return matchData.getMatch();
	}

	public BracketMatchResult completeMatch() {
		BracketMatchResult bracketMatchResult = new BracketMatchResult();
		MatchEngine match = getMatch();
		if (match != null) {
			// Awards are read before and after the record is updated, so BracketMatchResult can
			// report what this match changed at tournament, bracket and match level.
			bracketMatchResult.setTournamentAwardBefore(tournament.computeAward());
			bracketMatchResult.setBracketAwardBefore(bracket.getWinner());
			bracketMatchResult.setBracketMatchAwardBefore(getCurrentAward());

			Award awardForMatch = awardCalculator.getAwardFor(match.getMission(), match.getResult());
			bracketMatchResult.setAwardForThisMatch(awardForMatch);

			// Update team match data
			matchData.applyAward(awardForMatch);
			// Adds to at most one of the win, loss or tie counts; the applyAward call just above
			// has already merged this match's award into the stored one.
			matchData.updateResult(match.getResult());

			// Clear Match
			saveMatchData();
			// Clearing after the save leaves only the award and tallies in memory. getJson leaves
			// out a COMPLETED match, and hasMatch now turns false, so the next playMatch starts a
			// new match.
			matchData.clearMatch();

			// Compute new awards
			bracketMatchResult.setTournamentAwardAfter(tournament.computeAward());
			bracketMatchResult.setBracketAwardAfter(bracket.getWinner());
			bracketMatchResult.setBracketMatchAwardAfter(getCurrentAward());
		}
		return bracketMatchResult;
	}

	public void onMatchPaused() {
		// Saves the current record, including any match whose status is not COMPLETED, so the
		// constructor's load can restore it.
		saveMatchData();
	}
}
