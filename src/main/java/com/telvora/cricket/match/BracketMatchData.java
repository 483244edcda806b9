/*
 * Holds one bracket fixture's saved progress: win, loss and tie counts, the best award so far, two
 * flags about the last finished match, and any unfinished MatchEngine. It converts to and from
 * org.json objects under fixed field names. The award is written only when present, and the match
 * only while its status is not COMPLETED. BracketMatch fills it through setMatch, applyAward,
 * updateResult and clearMatch.
 */
package com.telvora.cricket.match;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class BracketMatchData implements JsonHolder {

	private static final String KEY = "key";
	private static final String AWARD = "award";
	private static final String WINS = "wins";
	private static final String LOSES = "loses";
	private static final String TIES = "ties";
	private static final String WIN_MATCH = "winMatch";
	private static final String ACHIEVED_MISSION = "achievedMission";

	private static final String MATCH = "match";

	private String key;
	private Award award = null;
	private int wins = 0;
	private int loses = 0;
	private int ties = 0;

	// Match Data captured during game play
	private MatchEngine match = null;

	// Display Data
	private boolean winMatch = false;
	private boolean achievedMission = false;

	public BracketMatchData(String key) {
		this.key = key;
	}

	public BracketMatchData(String key, Award award, int wins, int loses, int ties, MatchEngine match) {
		this.key = key;
		this.award = award;
		this.wins = wins;
		this.loses = loses;
		this.ties = ties;
		this.match = match;
	}

	public BracketMatchData(JSONObject jsonObject) throws JSONException {
		setJson(jsonObject);
	}

	public String getKey() {
		return key;
	}

	public void setMatch(MatchEngine match) {
		this.match = match;
	}

	/**
	 * A tie is checked first; a result that is neither a tie nor a win for either side changes no
	 * count and leaves winMatch as it was.
	 */
	public void updateResult(MatchResult matchResult) {
		if (matchResult.isTie()) {
			incrementTies();
			winMatch = false;
		} else if (matchResult.isUserWinner()) {
			incrementWins();
			winMatch = true;
		} else if (matchResult.isOpponentWinner()) {
			incrementLoses();
			winMatch = false;
		}
	}

	public void applyAward(Award awardForMatch) {
		// achievedMission reflects only this match, while award becomes Award.maxOf of the stored
		// award, which starts as null, and the new one.
		achievedMission = awardForMatch.hasLevel();
		award = Award.maxOf(award, awardForMatch);
	}

	@Override
	public void setJson(JSONObject jsonObject) throws JSONException {
		// key, wins, loses, ties and both flags are required, and getString, getInt and getBoolean
		// throw JSONException when one is missing; award and match are optional and become null
		// when absent.
		key = jsonObject.getString(KEY);
		award = jsonObject.has(AWARD) ? new Award(jsonObject.getJSONObject(AWARD)) : null;
		wins = jsonObject.getInt(WINS);
		loses = jsonObject.getInt(LOSES);
		ties = jsonObject.getInt(TIES);
		winMatch = jsonObject.getBoolean(WIN_MATCH);
		achievedMission = jsonObject.getBoolean(ACHIEVED_MISSION);
		match = jsonObject.has(MATCH) ? new MatchEngine(jsonObject.getJSONObject(MATCH)) : null;
	}

	public boolean hasAward() {
		// A stored award without a level counts as no award, so BracketMatch shows the NONE award
		// instead.
		return award != null && award.hasLevel();
	}

	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(KEY, key);
		jsonObject.put(WINS, wins);
		jsonObject.put(LOSES, loses);
		jsonObject.put(TIES, ties);
		jsonObject.put(WIN_MATCH, winMatch);
		jsonObject.put(ACHIEVED_MISSION, achievedMission);
		if (award != null) {
			jsonObject.put(AWARD, award.getJson());
		}
		// A COMPLETED match is not written, so once the record is reloaded hasMatch is false for
		// it.
		if (match != null && match.getState().getStatus() != MatchStatus.COMPLETED) {
			jsonObject.put(MATCH, match.getJson());
		}
		return jsonObject;
	}

	public void clearMatch() {
		match = null;
	}

	public Award getAward() {
		return award;
	}

	public int getWins() {
		return wins;
	}

	public int getLoses() {
		return loses;
	}

	public int getTies() {
		return ties;
	}

	public boolean hasMatch() {
		return match != null;
	}

	public MatchEngine getMatch() {
		return hasMatch() ? match : null;
	}

	public void incrementLoses() {
		loses++;
	}

	public void incrementTies() {
		ties++;
	}

	public void incrementWins() {
		wins++;
	}

	public boolean isMatchInProgress() {
		// A stored match counts as in progress only when its status is IN_PROGRESS; any other
		// status gives false.
		return (match != null) && (match.getState().getStatus() == MatchStatus.IN_PROGRESS);
	}

	public boolean didWinLastMatch() {
		return winMatch;
	}

	public boolean achievedMissionInLastMatch() {
		return achievedMission;
	}

	@Override
	public String toString() {
		return "BracketMatchData [key=" + key + ", award=" + award + ", wins=" + wins + ", loses=" + loses + ", ties=" + ties + ", match=" + (match != null ? match.getState().getStatus() : null) + ", didUserTeamWinLastMatch=" + winMatch + ", didUserTeamAchieveMissionInLastMatch=" + achievedMission + "]";
	}
}
