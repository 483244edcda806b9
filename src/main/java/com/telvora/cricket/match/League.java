/*
 * Holds one league's identity, display settings, teams, tournament configs and skill summary, and
 * converts it to and from JSON. Loading from JSON reads the scalar fields at once but keeps the
 * raw object in pendingJson. Teams and tournament configs are built from it on the first call to
 * getTeams, getTournamentInfos, getTeam or getPlayer, under a lock shared by every League. Adding
 * a team also indexes it and its players by id, so later id lookups are map reads. When the JSON
 * has no skills object, calculateLeagueAndPlayerSkills runs at load: it loads the teams, builds
 * the summary from filtered player stats, then clamps each player's stats and ranks them.
 */
package com.telvora.cricket.match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;
import com.telvora.serialization.UnivariateAnalyzer;

public class League implements JsonHolder {

	/**
	 * The caps and minimums decide which player stats feed the league analyzers. The *_DEFAULT
	 * values are the limits clampStat later applies to every player.
	 */
	private static final double AVERAGE_CAP = 65;
	private static final double SHARE_MIN = 0.95;
	private static final double RATE_MIN = 2.05;
	private static final double ECON_DEFAULT = 15;
	private static final double AVERAGE_DEFAULT = 80;
	private static final double SHARE_DEFAULT = 0.45;
	private static final double RATE_DEFAULT = 0.45;
	public static final int NO_VALUE = -1;
	private static final int VERSION = 3;
	private static final String ID_KEY = "id";
	private static final String NAME_KEY = "name";
	private static final String CONFIG_KEY = "config";
	private static final String COLORS_KEY = "colors";
	private static final String PRIORITY_KEY = "priority";
	private static final String DATE_CREATED_KEY = "dateCreated";
	private static final String VERSION_KEY = "version";
	private static final String TEAMS_KEY = "teams";

	private static final String TOURNAMENT_INFOS_KEY = "tournamentInfos";
	private static final String SKILLS_KEY = "skills";
	private static final double ECON_CAP = 11;

	/**
	 * Static, so pending-JSON loading is serialized across all League instances, not just within
	 * one league.
	 */
	private static final Object LOCK = new Object();

	private int id;
	private String name;
	private LeagueMode leagueMode;
	private LeagueColors colors;
	private int priority;
	private long dateCreated;
	private LeagueSkills skills;

	/**
	 * Raw JSON whose teams and tournamentInfos are not built yet. Volatile so the unlocked null
	 * checks in the getters see the clear made inside loadPendingJson.
	 */
	private volatile JSONObject pendingJson;
	private List teams;
	private List tournamentInfos;
	/**
	 * Keyed by "team_" or "player_" plus id. A later team or player with the same id replaces the
	 * earlier map entry, while both stay in the teams list.
	 */
	private transient Map teamsByKey;
	private transient Map playersByKey;

	public League(int id, String name, int priority) {
		this.leagueMode = new LeagueMode();
		this.colors = new LeagueColors();
		this.skills = null;
		this.pendingJson = null;
		this.teams = new ArrayList();
		this.tournamentInfos = new ArrayList();
		this.teamsByKey = new HashMap();
		this.playersByKey = new HashMap();

		this.id = id;
		this.name = name;
		this.priority = priority;
		// Only this constructor stamps the current time; the JSON constructor reads dateCreated
		// from the saved object.
		this.dateCreated = System.currentTimeMillis();
	}

	public League(JSONObject json) throws JSONException {
		this.leagueMode = new LeagueMode();
		this.colors = new LeagueColors();
		this.skills = null;
		this.pendingJson = null;
		this.teams = new ArrayList();
		this.tournamentInfos = new ArrayList();
		this.teamsByKey = new HashMap();
		this.playersByKey = new HashMap();

		setJson(json);
	}
	
	// Positive values are clamped so they are no worse than the limit; non-positive (missing)
	// values take the worse of the limit and the worst value seen.
	private double clampStat(UnivariateAnalyzer analyzer, double value, double limit) {
		if (value > 0) {
			if (analyzer.isHigherBetter()) {
				// Higher is better: the result is the larger of value and limit, e.g. a run rate
				// of 0.3 against limit 0.45 becomes 0.45, while 1.2 stays 1.2.
				if ((value < limit) ? false : true) {
					limit = value;
				}
			} else if (!(value > limit)) {
				limit = value;
			}
		} else {
			// A missing value gets the worse of limit and worst seen, e.g. a run rate of 0 with
			// limit 0.45 and worst 0.95 gives 0.45.
			double worst = analyzer.getWorst();
			if (analyzer.isHigherBetter()) {
				if (!(limit < worst))
					limit = worst;
			} else if (!(limit > worst)) {
				limit = worst;
			}
		}
		return limit;
	}
	private String playerKey(Player player) {
		return "player_" + player.id;
	}
	private void applyIfPositive(UnivariateAnalyzer analyzer, double v) {
		if (v > 0) {
			analyzer.addValue(v);
		}
	}
	private int rankOf(UnivariateAnalyzer analyzer, double v) {
		return analyzer.getRank(v);
	}
	private String teamKey(Team team) {
		return "team_" + team.getId();
	}
	private String teamKeyById(int teamId) {
		return "team_" + teamId;
	}
	private String playerKeyById(int playerId) {
		return "player_" + playerId;
	}
	/**
	 * Keeps tournament configs in ascending id order; it re-sorts after every single add.
	 */
	private void sortTournamentInfos() {
		Collections.sort(tournamentInfos, new TournamentInfoComparator(this));
	}
	/**
	 * This runs at most once, because pendingJson is cleared even when parsing throws. Any
	 * exception is only printed, so entries added before the failure stay. A missing array counts
	 * as empty.
	 */
	private void loadPendingJson() {
		synchronized (LOCK) {
			// Checked again inside the lock, so a thread that waited here does not build the same
			// entries a second time.
			if (pendingJson != null) {
				try {
					JSONArray array = pendingJson.optJSONArray(TEAMS_KEY);
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = (JSONObject) array.get(i);
							addTeam(new Team(json));
						}
					}
					array = pendingJson.optJSONArray(TOURNAMENT_INFOS_KEY);
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject json = (JSONObject) array.get(i);
							addTournamentInfo(new TournamentConfig(json));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				pendingJson = null;
			}
		}
	}
	public int getId() {
		return id;
	}
	public Team getTeam(int teamId) {
		if (pendingJson != null) {
			loadPendingJson();
		}
		// Null when no loaded team has this id.
		return (Team) teamsByKey.get(teamKeyById(teamId));
	}
	public void setColors(LeagueColors colors) {
		this.colors = colors;
	}
	/**
	 * Players are indexed only at the moment the team is added, so a player added to the team
	 * afterwards is not found by getPlayer.
	 */
	public void addTeam(Team team) {
		teams.add(team);
		teamsByKey.put(teamKey(team), team);
		List players = team.getPlayers();
		for (Iterator iterator = players.iterator(); iterator.hasNext();) {
			Player player = (Player) iterator.next();
			playersByKey.put(playerKey(player), player);
		}
	}
	public void addTournamentInfo(TournamentConfig tournamentInfo) {
		tournamentInfos.add(tournamentInfo);
		sortTournamentInfos();
	}
	public void addTeams(List teams) {
		for (Iterator iterator = teams.iterator(); iterator.hasNext();) {
			Team team = (Team) iterator.next();
			addTeam(team);
		}
	}
	@Override
	public void setJson(JSONObject json) throws JSONException {
		// Stored before the fields are read, so that calculateLeagueAndPlayerSkills below (through
		// getTeams) builds the teams from this same object.
		pendingJson = json;

		// id, name, priority and dateCreated are required and throw JSONException when missing;
		// config and colors are merged only when present.
		this.id = json.getInt(ID_KEY);
		this.name = json.getString(NAME_KEY);
		if (json.has(CONFIG_KEY)) {
			this.leagueMode.setJson(json.getJSONObject(CONFIG_KEY));
		}
		if (json.has(COLORS_KEY)) {
			this.colors.setJson(json.getJSONObject(COLORS_KEY));
		}
		this.priority = json.getInt(PRIORITY_KEY);
		this.dateCreated = json.getLong(DATE_CREATED_KEY);
		// Saved skills are used as they are. Without them, the summary and player ranks are
		// computed now, which loads every team at once instead of lazily.
		this.skills = json.has(SKILLS_KEY) ? new LeagueSkills(json.getJSONObject(SKILLS_KEY)) : null;
		if (skills == null) {
			calculateLeagueAndPlayerSkills();
		}
	}
	public Player getPlayer(int playerId) {
		if (pendingJson != null) {
			loadPendingJson();
		}
		return (Player) playersByKey.get(playerKeyById(playerId));
	}
	public String getName() {
		return name;
	}
	public void addTournamentInfos(List tournamentInfos) {
		for (Iterator iterator = tournamentInfos.iterator(); iterator.hasNext();) {
			TournamentConfig tournamentInfo = (TournamentConfig) iterator.next();
			addTournamentInfo(tournamentInfo);
		}
	}
	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(VERSION_KEY, VERSION);
		json.put(ID_KEY, id);
		json.put(NAME_KEY, name);
		json.put(CONFIG_KEY, leagueMode.getJson());
		json.put(COLORS_KEY, colors.getJson());
		json.put(PRIORITY_KEY, priority);
		json.put(DATE_CREATED_KEY, dateCreated);
		JSONArray array = new JSONArray();
		json.put(TEAMS_KEY, array);
		// getTeams loads pending teams first, so nothing still held only as JSON is left out of
		// the output.
		for (Iterator iterator = getTeams().iterator(); iterator.hasNext();) {
			Team team = (Team) iterator.next();
			array.put(team.getJson());
		}
		array = new JSONArray();
		json.put(TOURNAMENT_INFOS_KEY, array);
		for (Iterator iterator = getTournamentInfos().iterator(); iterator.hasNext();) {
			TournamentConfig tournamentInfo = (TournamentConfig) iterator.next();
			array.put(tournamentInfo.getJson());
		}
		if (skills != null) {
			json.put(SKILLS_KEY, skills.getJson());
		}
		return json;
	}
	public void calculateLeagueAndPlayerSkills() {
		int teams = 0;
		int players = 0;
		int batsman = 0;
		int bowlers = 0;
		UnivariateAnalyzer bowlEconomyRates = new UnivariateAnalyzer(false);
		UnivariateAnalyzer bowlAverages = new UnivariateAnalyzer(false);
		UnivariateAnalyzer batsmanRunRates = new UnivariateAnalyzer(true);
		UnivariateAnalyzer batsmanAverages = new UnivariateAnalyzer(true);
		// First pass: count teams, players and roles, and feed filtered positive stats into the
		// four analyzers. A player who both bowls and bats counts in both role totals.
		for (Iterator iterator = getTeams().iterator(); iterator.hasNext(); ) {
			Team team = (Team) iterator.next();
			++teams;
			for (Iterator iterator2 = team.getPlayers().iterator(); iterator2.hasNext(); ) {
				Player player = (Player) iterator2.next();
				++players;
				if (player.role.isBowler) {
					++bowlers;
				}
				if (player.role.isBatsman) {
					++batsman;
				}
				// Bowling stats enter only when economy is under 11 and average is under 65.
				// Zero and negative values are skipped even then.
				if (player.skills.bowlerEconomyRate < ECON_CAP && player.skills.bowlerBowlingAverage < AVERAGE_CAP) {
					applyIfPositive(bowlEconomyRates, player.skills.bowlerEconomyRate);
					applyIfPositive(bowlAverages, player.skills.bowlerBowlingAverage);
				}
				// Batting stats enter only when the run rate is at least 0.95 and the batting
				// average at least 2.05, e.g. a run rate of 1.1 with an average of 1.5 adds
				// neither value.
				if (player.skills.batsmanRunRate >= SHARE_MIN && player.skills.batsmanBattingAverage >= RATE_MIN) {
					applyIfPositive(batsmanRunRates, player.skills.batsmanRunRate);
					applyIfPositive(batsmanAverages, player.skills.batsmanBattingAverage);
				}
			}
		}
		// Built before any player value is clamped, so the summary reflects only the filtered raw
		// values.
		skills = new LeagueSkills(teams,
				players,
				batsman,
				bowlers,
				bowlEconomyRates,
				bowlAverages,
				batsmanRunRates,
				batsmanAverages);
		// Second pass: rewrite each player's four stats in place through clampStat, then rank the
		// clamped value against the same analyzers. Ranking must come after clamping, or it would
		// use the raw value.
		for (Iterator iterator = getTeams().iterator(); iterator.hasNext(); ) {
			Team team = (Team) iterator.next();
			for (Iterator iterator2 = team.getPlayers().iterator(); iterator2.hasNext(); ) {
				Player player = (Player) iterator2.next();
				// Economy example with limit 15: 7 stays 7, 18 becomes 15, and 0 becomes the
				// larger of 15 and the worst economy added.
				player.skills.bowlerEconomyRate = clampStat(bowlEconomyRates, player.skills.bowlerEconomyRate, ECON_DEFAULT);
				player.skills.bowlerBowlingAverage = clampStat(bowlAverages, player.skills.bowlerBowlingAverage, AVERAGE_DEFAULT);
				player.skills.batsmanRunRate = clampStat(batsmanRunRates, player.skills.batsmanRunRate, SHARE_DEFAULT);
				player.skills.batsmanBattingAverage = clampStat(batsmanAverages, player.skills.batsmanBattingAverage, RATE_DEFAULT);
				player.skills.bowlerEconomyPercentile = rankOf(bowlEconomyRates, player.skills.bowlerEconomyRate);
				player.skills.bowlerAveragePercentile = rankOf(bowlAverages, player.skills.bowlerBowlingAverage);
				player.skills.batsmanRunRatePercentile = rankOf(batsmanRunRates, player.skills.batsmanRunRate);
				player.skills.batsmanAveragePercentile = rankOf(batsmanAverages, player.skills.batsmanBattingAverage);
			}
		}
	}
	public LeagueColors getColors() {
		return colors;
	}
	public int getPriority() {
		return priority;
	}
	@Override
	public boolean equals(Object object) {
		// Equality and hashCode use only id, name and priority; teams, colors, mode, skills and
		// dateCreated do not count.
		if (this != object) {
			if (object == null) {
				return false;
			} else if (getClass() != object.getClass()) {
				return false;
			} else {
				League league = (League) object;
				if (id != league.id) {
					return false;
				} else if (name == null) {
					if (league.name != null) {
						return false;
					}
				} else if (!name.equals(league.name)) {
					return false;
				}
				if (priority != league.priority) {
					return false;
				}
				return true;
			}
		} else {
			return true;
		}
	}
	public long getDateCreated() {
		return dateCreated;
	}
	public LeagueSkills getSkills() {
		return skills;
	}
	public List getTeams() {
		if (pendingJson != null) {
			loadPendingJson();
		}
		// Returns a copy, so callers cannot change the team list itself; the Team objects in it
		// are shared.
		return new ArrayList(teams);
	}
	@Override
	public int hashCode() {
		int i = 1;
		i = 31 * i + id;
		i = 31 * i + (name != null ? name.hashCode() : 0);
		i = 31 * i + priority;
		return i;
	}
	public List getTournamentInfos() {
		if (pendingJson != null) {
			loadPendingJson();
		}
		// Unlike getTeams, this returns the live list, so an entry added through it skips the id
		// sort.
		return tournamentInfos;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("League [id=");
		builder.append(id);
		builder.append(", name=");
		builder.append(name);
		builder.append(", priority=");
		builder.append(priority);
		builder.append("]");
		return builder.toString();
	}
}
