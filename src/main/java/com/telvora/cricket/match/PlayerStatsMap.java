/*
 * Maps string keys built from a player's id, plus the team id when a flag is set, to PlayerStats
 * records that are created on first lookup. Serializes the flag and the active stats to JSON and
 * restores them.
 */
package com.telvora.cricket.match;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerStatsMap implements JsonHolder {

	private static final String keyUnknownFlag = "unkf";

	private boolean keyIncludesTeam = true;
	private Map playerStats = new HashMap();

	public PlayerStatsMap() {
	}

	public PlayerStatsMap(JSONObject json) throws JSONException {

		setJson(json);
	}

	private String playerKey(Player player) {
		// For example, team 3 and player 17 give "player_3_17" when the flag is set and
		// "player_17" otherwise.
		return keyIncludesTeam ? "player_" + player.teamId + '_' + player.id : "player_" + player.id;
	}

	public PlayerStats getPlayerStats(Player player) {
		// Lookup never returns null for a non-null player, because a missing entry is created and
		// stored.
		if(player == null) return null;
		String key = playerKey(player);
		PlayerStats ps = (PlayerStats) playerStats.get(key);

		if (ps == null) {
			ps = new PlayerStats();
			playerStats.put(key, ps);
		}
		return ps;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		// Data with no flag key falls back to id-only keys. Because the key comparison ignores
		// case, any casing of "unkf" is read as the flag.
		keyIncludesTeam = false;

		Iterator<?> keyIterator = json.keys();
		while (keyIterator.hasNext()) {
			String key = (String) keyIterator.next();
			if(key.equalsIgnoreCase(keyUnknownFlag)) {
				keyIncludesTeam = json.getBoolean(keyUnknownFlag);
			} else {
				// Keys are kept exactly as stored, and existing entries are not cleared first.
				PlayerStats ps = new PlayerStats(json.getJSONObject(key));
				playerStats.put(key, ps);
			}
		}
	}

	@Override
	public JSONObject getJson() throws JSONException {

		JSONObject statsJson = new JSONObject();
		statsJson.put(keyUnknownFlag, this.keyIncludesTeam);

		Iterator<?> playerKeys = playerStats.keySet().iterator();
		while (playerKeys.hasNext()) {

			String key = (String) playerKeys.next();
			PlayerStats ps = (PlayerStats) playerStats.get(key);
			// Inactive stats are left out, so they do not survive a save and load.
			if (ps.isActive()) {
				statsJson.put(key, ps.getJson());
			}
		}
		return statsJson;
	}

}
