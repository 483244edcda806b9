/*
 * Records which league and team a user plays, the user's level and an optional custom lineup, and
 * stores them as JSON. Both construction paths end in resolveLeague, which checks the ids against
 * the application's league collection and sets the transient league and team. It replaces ids that
 * don't resolve. Lineups must pass validateLineups before setLineups stores them, and the level
 * only rises.
 */
package com.telvora.cricket.match;

import com.telvora.cricket.CricketApplication;
import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTeam implements JsonHolder {
	private static final String USER_ID_KEY = "userId";
	private static final String LEAGUE_ID_KEY = "leagueId";
	private static final String TEAM_ID_KEY = "teamId";
	private static final String LINEUPS_KEY = "lineups";
	private static final String LEVEL_KEY = "level";

	/**
	 * Not written to JSON; resolveLeague fills them from the ids each time the object is built.
	 */
	private transient League league = null;
	private transient Team team = null;

	private int userId;
	private int leagueId;
	private int teamId;
	private TeamLineup lineups;
	private int level;

	////////////////////////////////////////////////////////////////////////////
	public UserTeam(int userId, int leagueId, int teamId, int level) {
		this.userId = userId;
		this.leagueId = leagueId;
		this.teamId = teamId;
		this.lineups = null;
		this.level = level;

		// Needs the application's game data to be loaded, since the leagues come from it.
		resolveLeague();
	}

	////////////////////////////////////////////////////////////////////////////
	public UserTeam(JSONObject json) throws JSONException {
		setJson(json);
	}

	////////////////////////////////////////////////////////////////////////////
	public static String keyOf(int userId, int leagueId, int teamId) {
		// For user 5, league 2 and team 7 the key is 5_2_7. getKey uses the ids after
		// resolveLeague, which can differ from the ones passed in.
		return userId + "_" + leagueId + "_" + teamId;
	}

	////////////////////////////////////////////////////////////////////////////
	private boolean validateLineups(TeamLineup lineups) {
		// A null lineup passes, so clearing is always accepted. Otherwise there must be exactly 11
		// batsmen and 5 bowlers, and any other count throws rather than returning false.
		if (lineups != null) {
			if (lineups.getBatsmen().length != 11) {
				throw new IllegalStateException("Team " + (team != null ? team.getName() : teamId) + " custom batting lineup does not have enough batsman. Expected 11 but found "
						+ lineups.getBatsmen().length);
			}

			if (lineups.getBowlers().length != 5) {
				throw new IllegalStateException("Team " + (team != null ? team.getName() : teamId) + " custom bowling lineup does not have enough bowlers. Expected 5 but found "
						+ lineups.getBowlers().length);
			}
		}

		return true;
	}

	////////////////////////////////////////////////////////////////////////////
	// Validates the league and team and set both in this class
	////////////////////////////////////////////////////////////////////////////
	private void resolveLeague() {
		LeagueCollection leagues = CricketApplication.getGameData().getLeagues();
		// With neither a team id nor a league id (zero or less), the league defaults to 1 before the
		// lookup. A team without a league id is looked up in every league.
		this.leagueId = (teamId <= 0 && leagueId <= 0) ? 1 : leagueId;
		// Uses the field as just adjusted, not the original argument.
		team = leagues.getTeam(leagueId, teamId);

		if (team != null) {
			// A team found in the requested league is kept. For league -1 and team 7 found in
			// league 3, the next branch adopts league 3. A team found under a different positive
			// league id, such as league 2 for a team in league 3, falls through to the top league
			// with no team.
			if (team.getLeagueId() == leagueId && leagues.hasLeague(leagueId)) {
				this.league = leagues.getLeague(leagueId);
				this.leagueId = league.getId();
			}
			else if (leagueId <= 0 && leagues.hasLeague(team.getLeagueId())) {
				this.leagueId = team.getLeagueId();
				this.league = leagues.getLeague(leagueId);
			}
			else {
				league = leagues.getTopLeague();
				leagueId = league != null ? league.getId() : -1;
				teamId = -1;
				team = null;
			}
		}
		else {
			// No team was found, so the requested league is used if it exists, else the top
			// league, and the team id becomes -1. With no league at all the league id becomes -1
			// too.
			league = leagues.hasLeague(leagueId) ? leagues.getLeague(leagueId) : leagues.getTopLeague();
			leagueId = league != null ? league.getId() : -1;
			teamId = -1;
			team = null;
		}
	}

	////////////////////////////////////////////////////////////////////////////
	public String getKey() {
		return keyOf(userId, leagueId, teamId);
	}

	////////////////////////////////////////////////////////////////////////////
	@Override
	public void setJson(JSONObject json) throws JSONException {
		userId = json.getInt(USER_ID_KEY);
		// userId, teamId and level are required, and each throws JSONException when absent. A
		// missing league id reads as -1 and missing lineups as none. Lineups read here are not
		// passed through validateLineups.
		leagueId = json.has(LEAGUE_ID_KEY) ? json.getInt(LEAGUE_ID_KEY) : -1;
		teamId = json.getInt(TEAM_ID_KEY);
		lineups = json.has(LINEUPS_KEY) ? new TeamLineup(json.getJSONObject(LINEUPS_KEY)) : null;
		level = json.getInt(LEVEL_KEY);

		resolveLeague();
	}

	////////////////////////////////////////////////////////////////////////////
	// Returns true if the level was changed
	////////////////////////////////////////////////////////////////////////////
	public boolean raiseLevel(int newLevel) {
		boolean updated = false;

		// Only a higher level is stored: at level 3, raiseLevel(2) and raiseLevel(3) return false,
		// and raiseLevel(4) returns true.
		if (level < newLevel) {
			level = newLevel;
			updated = true;
		}

		return updated;
	}

	////////////////////////////////////////////////////////////////////////////
	// Returns true if the lineups were changed
	////////////////////////////////////////////////////////////////////////////
	public boolean setLineups(TeamLineup lineups) {
		boolean changed = false;

		// validateLineups either throws or returns true, so any call that returns reports a
		// change.
		if (validateLineups(lineups)) {
			this.lineups = lineups;
			changed = true;
		}

		return changed;
	}

	////////////////////////////////////////////////////////////////////////////
	public int getUserId() {
		return userId;
	}

	////////////////////////////////////////////////////////////////////////////
	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();

		json.put(USER_ID_KEY, userId);
		// Writes the ids as resolved, including -1 for a dropped team or missing league.
		json.put(LEAGUE_ID_KEY, leagueId);
		json.put(TEAM_ID_KEY, teamId);

		if (lineups != null) {
			json.put(LINEUPS_KEY, lineups.getJson());
		}

		json.put(LEVEL_KEY, level);
		return json;
	}

	////////////////////////////////////////////////////////////////////////////
	public int getLeagueId() {
		return leagueId;
	}

	////////////////////////////////////////////////////////////////////////////
	public League getLeague() {
		return league;
	}

	////////////////////////////////////////////////////////////////////////////
	public boolean hasLeague() {
		return league != null;
	}

	////////////////////////////////////////////////////////////////////////////
	public int getTeamId() {
		return teamId;
	}

	////////////////////////////////////////////////////////////////////////////
	public Team getTeam() {
		return team;
	}

	////////////////////////////////////////////////////////////////////////////
	public boolean hasTeam() {
		return team != null;
	}

	////////////////////////////////////////////////////////////////////////////
	public TeamLineup getLineups() {
		return lineups != null ? lineups.copy() : null;
	}

	////////////////////////////////////////////////////////////////////////////
	public boolean clearLineups() {
		// Always returns true, since null passes validation.
		return setLineups(null);
	}

	////////////////////////////////////////////////////////////////////////////
	public boolean hasLineups() {
		return lineups != null;
	}

	////////////////////////////////////////////////////////////////////////////
	public int getLevel() {
		return level;
	}
}
