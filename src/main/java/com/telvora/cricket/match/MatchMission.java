/*
 * Defines one match mission: a mission kind plus bronze, silver and gold thresholds and three team
 * flags. A mission is built either from values computed elsewhere or from JSON written by getJson.
 * isSatisfiedBy decides whether a finished MatchResult meets the mission. getMedal then picks the
 * match value for the mission kind and grades it against the three thresholds. The describe and
 * text methods render thresholds, as ball counts for ball-based kinds and as plain numbers
 * otherwise.
 */
package com.telvora.cricket.match;

import android.content.res.Resources;
import android.util.Log;

import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchMission implements JsonHolder {

	private static final String logTag = "MatchMission";

	private static final String keyBronzeNumber = "missionNumberBronze";
	private static final String keySilverNumber = "missionNumberSilver";
	private static final String keyGoldNumber = "missionNumberGold";
	private static final String keyMissionType = "missionType";
	private static final String keyUserTeamUnderdog = "isUserTeamUnderdog";
	private static final String keyUserDominantTeam = "isUserDominantTeam";
	private static final String keyMustWinTheMatch = "mustWinTheMatch";

	private MissionType missionType = null;
	private int bronzeNumber = 0;
	private int silverNumber = 0;
	private int goldNumber = 0;

	private boolean userTeamUnderdog = false;
	private boolean userDominantTeam = false;
	private boolean mustWinTheMatch = false;

	public MatchMission(MissionType missionType, boolean requiresWin, int bronzeNumber, int silverNumber, int goldNumber, boolean userTeamUnderdog, boolean isUserDominantTeam) {
		this.missionType = missionType;
		// The underdog flag overrides the other two inputs. For example, requiresWin false and
		// dominant true gives true, but an underdog always gets false.
		this.mustWinTheMatch = (requiresWin || isUserDominantTeam) && !userTeamUnderdog;
		this.bronzeNumber = bronzeNumber;
		this.silverNumber = silverNumber;
		this.goldNumber = goldNumber;
		this.userTeamUnderdog = userTeamUnderdog;
		this.userDominantTeam = isUserDominantTeam;
	}

	public MatchMission(JSONObject json) throws JSONException {
		setJson(json);
	}

	/**
	 * Grades against thresholds from gold down. When bigHelps is true, higher is better: with gold
	 * 60, silver 50 and bronze 40, a value of 55 gives SILVER. When it is false, lower is better:
	 * with gold 100, silver 120 and bronze 140, a value of 130 gives BRONZE. In both directions a
	 * user win lifts any value that misses bronze to BRONZE, so NONE is returned only for a loss
	 * or tie.
	 */
	private AwardTier medalFor(int value, boolean userIsWinner, boolean bigHelps) {

		if (bigHelps) {
			return value >= goldNumber ? AwardTier.GOLD : (value >= silverNumber ? AwardTier.SILVER : (value >= bronzeNumber || userIsWinner ? AwardTier.BRONZE : AwardTier.NONE));
		}

		return value <= goldNumber ? AwardTier.GOLD : (value <= silverNumber ? AwardTier.SILVER : (value <= bronzeNumber || userIsWinner ? AwardTier.BRONZE : AwardTier.NONE));
	}

	private String formatThreshold(int threshold) {

		// The switch needs missionType to be non-null, as it is after either constructor has run
		// with a valid type.
		switch (missionType) {
			case BAT_AT_LEAST_X_BALLS:
			case GET_OPPONENT_OUT_WITHIN_X_BALLS:
				return CricketUtils.formatBalls(threshold);
			default:
				return String.valueOf(threshold);
		}
	}

	public MissionType getMissionType() {
		return missionType;
	}

	public String describeBronze(Resources res, Team firstTeam, Team secondTeam) {
		// The format takes the second team's name first and then the formatted bronze threshold.
		return String.format(res.getString(getMissionType().labelResId), secondTeam.getName(), formatThreshold(bronzeNumber));
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {

		// The type is stored as an enum ordinal, so reordering MissionType changes what saved data
		// means. An ordinal out of range throws ArrayIndexOutOfBoundsException, and a missing key
		// throws JSONException.
		missionType = MissionType.values()[json.getInt(keyMissionType)];
		bronzeNumber = json.getInt(keyBronzeNumber);
		silverNumber = json.getInt(keySilverNumber);
		goldNumber = json.getInt(keyGoldNumber);
		userTeamUnderdog = json.getBoolean(keyUserTeamUnderdog);
		userDominantTeam = json.getBoolean(keyUserDominantTeam);
		mustWinTheMatch = json.getBoolean(keyMustWinTheMatch);
	}

	public boolean isSatisfiedBy(MatchResult matchResult) {
		// A forfeited match never satisfies a mission, whatever its recorded state.
		if (matchResult.getWinByType() == WinByType.WIN_BY_FORFEITURE) {
			return false;
		}
		MatchState statsData = matchResult.getStateData();
		switch (missionType) {
			case WIN_BY_X_RUNS:
				// Only the bronze threshold is tested here; the higher tiers are graded later by
				// getMedal.
				return matchResult.isUserWinner() && (matchResult.getMarginForUser() >= bronzeNumber || statsData.getUserInningState().getBallsRemaining() > 0);
			case SCORE_AT_LEAST_X_RUNS:
				return statsData.getUserInningState().getRuns() >= bronzeNumber || statsData.getUserInningState().getBallsRemaining() > 0;
			case BAT_AT_LEAST_X_BALLS:
				return statsData.getUserInningState().getBallsFaced() >= bronzeNumber || statsData.getUserInningState().getBallsRemaining() > 0;
			case DENY_OPPONENT_SCORE_ABOVE_X_RUNS:
				return statsData.getOpponentInningState().getRuns() <= bronzeNumber;
			case GET_OPPONENT_OUT_WITHIN_X_BALLS:
				// The opponent must be all out, with no wickets left, within the allowed balls.
				return statsData.getOpponentInningState().getBallsFaced() <= bronzeNumber && statsData.getOpponentInningState().getWicketsLeft() == 0;
			default:
				return false;
		}
	}

	public AwardTier getMedal(MatchResult matchResult) {

		AwardTier awardTier = AwardTier.NONE;
		// This repeats the forfeiture guard, and isSatisfiedBy also rejects forfeits, so a
		// forfeited match always yields NONE.
		if (matchResult.getWinByType() != WinByType.WIN_BY_FORFEITURE) {
			if (isSatisfiedBy(matchResult)) {
				int value = 0;
				MatchState statsData = matchResult.getStateData();
				boolean bigHelps = true;

				switch (missionType) {
					case WIN_BY_X_RUNS:
						value = matchResult.getMarginForUser();
						break;
					case SCORE_AT_LEAST_X_RUNS:
						value = statsData.getUserInningState().getRuns();
						break;
					case BAT_AT_LEAST_X_BALLS:
						value = statsData.getUserInningState().getBallsFaced();
						break;
					case DENY_OPPONENT_SCORE_ABOVE_X_RUNS:
						value = statsData.getOpponentInningState().getRuns();
						// For the two opponent-limiting kinds a smaller value is better, so the
						// thresholds are compared with <=.
						bigHelps = false;
						break;
					case GET_OPPONENT_OUT_WITHIN_X_BALLS:
						value = statsData.getOpponentInningState().getBallsFaced();
						bigHelps = false;
						break;
					default:
						// An unknown type keeps value 0 and bigHelps true, so it is still graded,
						// with 0 compared against the thresholds.
						Log.e(logTag, "Unsupported MissionType '" + missionType + "'");
						break;
				}
				awardTier = medalFor(value, matchResult.isUserWinner(), bigHelps);
			}
		}
		return awardTier;
	}

	public String describeSilver(Resources res, Team firstTeam, Team secondTeam) {
		return String.format(res.getString(getMissionType().labelResId), secondTeam.getName(), formatThreshold(silverNumber));
	}

	public boolean isMustWinTheMatch() {
		return mustWinTheMatch;
	}

	public String describeGold(Resources res, Team firstTeam, Team secondTeam) {
		return String.format(res.getString(getMissionType().labelResId), secondTeam.getName(), formatThreshold(goldNumber));
	}

	@Override
	public JSONObject getJson() throws JSONException {

		JSONObject json = new JSONObject();
		// The field order and keys here must match setJson for a stored mission to read back
		// unchanged.
		json.put(keyMissionType, missionType.ordinal());
		json.put(keyBronzeNumber, bronzeNumber);
		json.put(keySilverNumber, silverNumber);
		json.put(keyGoldNumber, goldNumber);
		json.put(keyUserTeamUnderdog, userTeamUnderdog);
		json.put(keyUserDominantTeam, userDominantTeam);
		json.put(keyMustWinTheMatch, mustWinTheMatch);
		return json;
	}

	public int getBronzeNumber() {
		return bronzeNumber;
	}

	public String getBronzeText() {
		return formatThreshold(bronzeNumber);
	}

	public int getSilverNumber() {
		return silverNumber;
	}

	public String getSilverText() {
		return formatThreshold(silverNumber);
	}

	public int getGoldNumber() {
		return goldNumber;
	}

	public String getGoldText() {
		return formatThreshold(goldNumber);
	}

	public boolean isUserTeamUnderdog() {
		return userTeamUnderdog;
	}

	public boolean isUserDominantTeam() {
		return userDominantTeam;
	}

	@Override
	public String toString() {
		return "MatchMission={missionType=" + missionType + ", missionNumberBronze=" + bronzeNumber + ", missionNumberSilver=" + silverNumber + ", missionNumberGold=" + goldNumber + ", isUserDominantTeam=" + userDominantTeam + ", isUserTeamUnderdog=" + userTeamUnderdog + "}";
	}
}
