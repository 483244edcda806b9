/*
 * Keeps leagues sorted by descending priority and indexed by id, and converts them to and from a
 * JSON object holding a leagues array. Team and player lookups go to a single league when a
 * positive league id is given. Otherwise they walk the leagues from highest priority down and
 * return the first match. Any league visited that still holds pending JSON builds its teams during
 * the lookup.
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

public class LeagueCollection implements JsonHolder {

	private static final String LEAGUES_KEY = "leagues";

	private List leagues;
	/**
	 * Keyed by "league_" plus id. A second league with the same id replaces the first here, while
	 * both remain in the sorted list.
	 */
	private Map leaguesByKey;

	public LeagueCollection() {
		this.leagues = new ArrayList();
		this.leaguesByKey = new HashMap();
	}

	public LeagueCollection(JSONObject json)
			throws JSONException {
		this.leagues = new ArrayList();
		this.leaguesByKey = new HashMap();

		setJson(json);
	}

	private String leagueKey(League league) {
		return "league_" + league.getId();
	}
	private Team findTeam(int teamId) {
		Team team = null;
		for (Iterator iterator = leagues.iterator(); iterator.hasNext();) {
			League league = (League) iterator.next();
			team = league.getTeam(teamId); // triggers deserialization of the league's pending teams
			if (team != null) {
				break;
			}
		}
		return team;
	}
	private void sortLeagues() {
		// Re-sorted after every add, so index 0 holds a league with the highest priority. Because
		// Collections.sort is stable, equal priorities keep their insertion order.
		Collections.sort(leagues, new LeaguePriorityComparator(this));
	}
	private Player findPlayer(int playerId) {
		Player player = null;
		for (Iterator iterator = leagues.iterator(); iterator.hasNext();) {
			League league = (League) iterator.next();
			player = league.getPlayer(playerId); // triggers deserialization of the league's pending teams
			if (player != null) {
				break;
			}
		}
		return player;
	}
	private String leagueKeyById(int leagueId) {
		return "league_" + leagueId;
	}
	public League getTopLeague() {
		// Null when the collection is empty.
		return leagues.isEmpty() ? null : (League) leagues.get(0);
	}
	public void addLeague(League league) {
		leagues.add(league);
		sortLeagues();
		leaguesByKey.put(leagueKey(league), league);
	}
	@Override
	public void setJson(JSONObject json) throws JSONException {
		// getJSONArray throws JSONException when leagues is missing. Parsed leagues are appended
		// to any already held.
		JSONArray array = json.getJSONArray(LEAGUES_KEY);
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject jsonLeague = (JSONObject) array.get(i);
				addLeague(new League(jsonLeague));
			}
		}
	}
	public boolean hasLeague(int leagueId) {
		return getLeague(leagueId) != null;
	}
	public boolean hasTeam(int leagueId, int teamId) {
		return getTeam(leagueId, teamId) != null;
	} 
	public League getLeague(int leagueId) {
		return (League) leaguesByKey.get(leagueKeyById(leagueId));
	}
	public Team getTeam(int leagueId, int teamId) {
		Team team = null;
		// A league id of zero or less means search every league.
		if (leagueId <= 0) {
			team = findTeam(teamId);
		} else {
			League league = getLeague(leagueId);
			team = league == null ? null : league.getTeam(teamId);
		}
		return team;
	}
	public List getLeagues() {
		// Returns the live sorted list; adding to it directly skips both the sort and the id map.
		return leagues;
	}
	public boolean isHighestPriority(League league) {
		League highestPriorityLeague = getTopLeague();
		boolean check = false;
		if (league != null && highestPriorityLeague != null) {
			// The top league has the highest priority, so this is true for the top league or any
			// league tied with it. It is false when either side is null or the collection is
			// empty.
			check = league.getId() == highestPriorityLeague.getId() || league.getPriority() >= highestPriorityLeague.getPriority();
		}
		return check;
	}
	public List getLeagueTeams(int leagueId) {
		// Null for an unknown league id; otherwise a copy of that league's team list.
		List teams = null;
		League league = getLeague(leagueId);
		if (league != null) {
			teams = league.getTeams();
		}
		return teams;
	}
	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray array = new JSONArray();
		json.put(LEAGUES_KEY, array);
		for (Iterator iterator = leagues.iterator(); iterator.hasNext();) {
			League league = (League) iterator.next();
			array.put(league.getJson());
		}
		return json;
	}
	public boolean hasPlayer(int leagueId, int playerId) {
		return getPlayer(leagueId, playerId) != null;
	}
	public Player getPlayer(int leagueId, int playerId) {
		Player player = null;
		if (leagueId <= 0) {
			player = findPlayer(playerId);
		} else {
			League league = getLeague(leagueId);
			player = league != null ? league.getPlayer(playerId) : null;
		}
		return player;
	}

}
