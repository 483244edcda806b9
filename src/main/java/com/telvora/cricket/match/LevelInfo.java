/*
 * Describes a level reached: its number, its name, and the tournament and bracket ids it came
 * from, read and written under four fixed JSON keys. Levels begin at NO_LEVEL with number 0, which
 * isActive treats as inactive. nextLevel builds the following level and maxLevel picks the higher
 * of two.
 */
package com.telvora.cricket.match;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class LevelInfo implements JsonHolder {

	private static final String LEVEL_KEY = "level";
	private static final String NAME_KEY = "name";
	private static final String TOURNAMENT_ID_KEY = "tournamentId";
	private static final String BRACKET_ID_KEY = "bracketId";

	/**
	 * Level 0 with zero ids; isActive returns false for it.
	 */
	public static final LevelInfo NO_LEVEL = new LevelInfo(0, "No Level", 0, 0);

	private int level;
	private String name;
	private int tournamentId;
	private int bracketId;

	public LevelInfo(int level, String name, int tournamentId, int bracketId) {
		this.level = level;
		this.name = name;
		this.tournamentId = tournamentId;
		this.bracketId = bracketId;
	}

	public LevelInfo(JSONObject json) throws JSONException {
		setJson(json);
	}
	
	/**
	 * Accepts nulls: one null returns the other, two nulls return null, and a tie returns level1,
	 * e.g. levels 2 and 2 give level1.
	 */
	public static LevelInfo maxLevel(LevelInfo level1, LevelInfo level2) {
		LevelInfo maxInfo = level1;
		if (level1 == null) {
			maxInfo = level2;
		} else if (level2 != null && level1.getLevel() < level2.getLevel()) {
			maxInfo = level2;
		}
		return maxInfo;
	}
	public static LevelInfo nextLevel(LevelInfo levelInfo, String name, int tournamentId, int bracketId) {
		// Throws NullPointerException when levelInfo is null. Starting from NO_LEVEL, the result
		// has level 1 and is active.
		return new LevelInfo(levelInfo.getLevel() + 1, name, tournamentId, bracketId);
	}
	@Override
	public void setJson(JSONObject json) throws JSONException {
		// All four keys are required; a missing one throws JSONException.
		this.level = json.getInt(LEVEL_KEY);
		this.name = json.getString(NAME_KEY);
		this.tournamentId = json.getInt(TOURNAMENT_ID_KEY);
		this.bracketId = json.getInt(BRACKET_ID_KEY);
	}
	public boolean isActive() {
		return this.level >= 1;
	}
	public int getLevel() {
		return level;
	}
	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(LEVEL_KEY, level);
		json.put(NAME_KEY, name);
		json.put(TOURNAMENT_ID_KEY, tournamentId);
		json.put(BRACKET_ID_KEY, bracketId);
		return json;
	}
	public String getName() {
		return name;
	}
	public int getTournamentId() {
		return tournamentId;
	}
	public int getBracketId() {
		return bracketId;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LevelInfo={level=");
		builder.append(level);
		builder.append(", name=");
		builder.append(name);
		builder.append(", tournamentId=");
		builder.append(tournamentId);
		builder.append(", bracketId=");
		builder.append(bracketId);
		builder.append("}");
		return builder.toString();
	}

}
