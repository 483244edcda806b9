/*
 * Summarizes a league: counts of teams, players and roles, plus worst, best, average and median
 * figures for four player stats (bowling economy, bowling average, batting run rate and batting
 * average). One constructor takes the counts and four analyzers filled by League and copies their
 * figures; the other reads the same twenty values back from JSON. getJson writes all twenty under
 * short keys and setJson requires all twenty. Averages and medians are truncated to two decimals
 * when built from analyzers, while worst and best are stored unchanged.
 */
package com.telvora.cricket.match;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;
import com.telvora.serialization.UnivariateAnalyzer;

public class LeagueSkills implements JsonHolder {

	private static final String TEAMS_KEY = "teams";
	private static final String PLAYERS_KEY = "players";
	private static final String BATSMAN_KEY = "batsman";
	private static final String BOWLERS_KEY = "bowlers";
	/**
	 * Each key ends in W, B, A or M, for the worst, best, average and median of its stat.
	 */
	private static final String BOWL_ECON_W_KEY = "bowlEconW";
	private static final String BOWL_ECON_B_KEY = "bowlEconB";
	private static final String BOWL_ECON_A_KEY = "bowlEconA";
	private static final String BOWL_ECON_M_KEY = "bowlEconM";
	private static final String BOWL_AVE_W_KEY = "bowlAveW";
	private static final String BOWL_AVE_B_KEY = "bowlAveB";
	private static final String BOWL_AVE_A_KEY = "bowlAveA";
	private static final String BOWL_AVE_M_KEY = "bowlAveM";
	private static final String BAT_RR_W_KEY = "batRRW";
	private static final String BAT_RR_B_KEY = "batRRB";
	private static final String BAT_RR_A_KEY = "batRRA";
	private static final String BAT_RR_M_KEY = "batRRM";
	private static final String BAT_AVE_W_KEY = "batAveW";
	private static final String BAT_AVE_B_KEY = "batAveB";
	private static final String BAT_AVE_A_KEY = "batAveA";
	private static final String BAT_AVE_M_KEY = "batAveM";

	/**
	 * Counts as passed by the caller; League counts a player who both bats and bowls in both
	 * batsmanCount and bowlerCount.
	 */
	private int teamCount;
	private int playerCount;
	private int batsmanCount;
	private int bowlerCount;
	/**
	 * Four stats with four figures each, always kept in the same worst, best, average, median
	 * order used by the keys and toString.
	 */
	private double bowlEconWorst;
	private double bowlEconBest;
	private double bowlEconAverage;
	private double bowlEconMedian;
	private double bowlAveWorst;
	private double bowlAveBest;
	private double bowlAveAverage;
	private double bowlAveMedian;
	private double batRunRateWorst;
	private double batRunRateBest;
	private double batRunRateAverage;
	private double batRunRateMedian;
	private double batAveWorst;
	private double batAveBest;
	private double batAveAverage;
	private double batAveMedian;

	/**
	 * The analyzers go in this order: economy, bowling average, run rate, batting average. League
	 * passes its run-rate analyzer as shareAnalyzer and its batting-average analyzer as
	 * rateAnalyzer.
	 */
	public LeagueSkills(int teamCount, int playerCount, int batsmanCount, int bowlerCount, UnivariateAnalyzer econAnalyzer, UnivariateAnalyzer averageAnalyzer, UnivariateAnalyzer shareAnalyzer, UnivariateAnalyzer rateAnalyzer) {
		// Every field set here is overwritten below, so these starting values never remain after
		// construction.
		this.teamCount = 0;
		this.playerCount = 0;
		this.batsmanCount = 0;
		this.bowlerCount = 0;
		this.bowlEconWorst = -1;
		this.bowlEconBest = -1;
		this.bowlEconAverage = 0;
		this.bowlEconMedian = 0;
		this.bowlAveWorst = -1;
		this.bowlAveBest = -1;
		this.bowlAveAverage = -1;
		this.bowlAveMedian = -1;
		this.batRunRateWorst = -1;
		this.batRunRateBest = -1;
		this.batRunRateAverage = -1;
		this.batRunRateMedian = -1;
		this.batAveWorst = -1;
		this.batAveBest = -1;
		this.batAveAverage = -1;
		this.batAveMedian = -1;

		this.teamCount = teamCount;
		this.playerCount = playerCount;
		this.batsmanCount = batsmanCount;
		this.bowlerCount = bowlerCount;
		this.bowlEconWorst = econAnalyzer.getWorst();
		this.bowlEconBest = econAnalyzer.getBest();
		// Average and median are truncated, not rounded, e.g. 6.4789 is stored as 6.47, not 6.48.
		this.bowlEconAverage = roundTwoDecimals(econAnalyzer.getAverage());
		this.bowlEconMedian = roundTwoDecimals(econAnalyzer.getMedian());
		this.bowlAveWorst = averageAnalyzer.getWorst();
		this.bowlAveBest = averageAnalyzer.getBest();
		this.bowlAveAverage = roundTwoDecimals(averageAnalyzer.getAverage());
		this.bowlAveMedian = roundTwoDecimals(averageAnalyzer.getMedian());
		this.batRunRateWorst = shareAnalyzer.getWorst();
		this.batRunRateBest = shareAnalyzer.getBest();
		this.batRunRateAverage = roundTwoDecimals(shareAnalyzer.getAverage());
		this.batRunRateMedian = roundTwoDecimals(shareAnalyzer.getMedian());
		this.batAveWorst = rateAnalyzer.getWorst();
		this.batAveBest = rateAnalyzer.getBest();
		this.batAveAverage = roundTwoDecimals(rateAnalyzer.getAverage());
		this.batAveMedian = roundTwoDecimals(rateAnalyzer.getMedian());
	}

	public LeagueSkills(JSONObject json)
			throws JSONException {
		// Every value set here is overwritten by setJson, which throws JSONException if any of the
		// twenty keys is missing or not numeric.
		this.teamCount = 0;
		this.playerCount = 0;
		this.batsmanCount = 0;
		this.bowlerCount = 0;
		this.bowlEconWorst = -1;
		this.bowlEconBest = -1;
		this.bowlEconAverage = 0;
		this.bowlEconMedian = 0;
		this.bowlAveWorst = -1;
		this.bowlAveBest = -1;
		this.bowlAveAverage = -1;
		this.bowlAveMedian = -1;
		this.batRunRateWorst = -1;
		this.batRunRateBest = -1;
		this.batRunRateAverage = -1;
		this.batRunRateMedian = -1;
		this.batAveWorst = -1;
		this.batAveBest = -1;
		this.batAveAverage = -1;
		this.batAveMedian = -1;

		setJson(json);
	}

	private double roundTwoDecimals(double d) {
		// Truncates toward zero: 3.14159 becomes 314.159, is cast to 314, and comes out as 3.14;
		// -1.238 gives -1.23. The int cast saturates, so inputs above about 21474836.47 come back
		// as that maximum.
		return ( (int) (d * 100) ) / 100.0;
	}
	public int getTeamCount() {
		return teamCount;
	}
	@Override
	public void setJson(JSONObject json)
			throws JSONException {
		// getInt and getDouble throw on a missing key, so a partial skills object makes the whole
		// League load fail with JSONException.
		this.teamCount = json.getInt(TEAMS_KEY);
		this.playerCount = json.getInt(PLAYERS_KEY);
		this.batsmanCount = json.getInt(BATSMAN_KEY);
		this.bowlerCount = json.getInt(BOWLERS_KEY);
		this.bowlEconWorst = json.getDouble(BOWL_ECON_W_KEY);
		this.bowlEconBest = json.getDouble(BOWL_ECON_B_KEY);
		this.bowlEconAverage = json.getDouble(BOWL_ECON_A_KEY);
		this.bowlEconMedian = json.getDouble(BOWL_ECON_M_KEY);
		this.bowlAveWorst = json.getDouble(BOWL_AVE_W_KEY);
		this.bowlAveBest = json.getDouble(BOWL_AVE_B_KEY);
		this.bowlAveAverage = json.getDouble(BOWL_AVE_A_KEY);
		this.bowlAveMedian = json.getDouble(BOWL_AVE_M_KEY);
		this.batRunRateWorst = json.getDouble(BAT_RR_W_KEY);
		this.batRunRateBest = json.getDouble(BAT_RR_B_KEY);
		this.batRunRateAverage = json.getDouble(BAT_RR_A_KEY);
		this.batRunRateMedian = json.getDouble(BAT_RR_M_KEY);
		this.batAveWorst = json.getDouble(BAT_AVE_W_KEY);
		this.batAveBest = json.getDouble(BAT_AVE_B_KEY);
		this.batAveAverage = json.getDouble(BAT_AVE_A_KEY);
		this.batAveMedian = json.getDouble(BAT_AVE_M_KEY);
	}
	public int getPlayerCount() {
		return playerCount;
	}
	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Values are written exactly as held with no rounding, so values read from JSON go back
		// out unchanged.
		json.put(TEAMS_KEY, teamCount);
		json.put(PLAYERS_KEY, playerCount);
		json.put(BATSMAN_KEY, batsmanCount);
		json.put(BOWLERS_KEY, bowlerCount);
		json.put(BOWL_ECON_W_KEY, bowlEconWorst);
		json.put(BOWL_ECON_B_KEY, bowlEconBest);
		json.put(BOWL_ECON_A_KEY, bowlEconAverage);
		json.put(BOWL_ECON_M_KEY, bowlEconMedian);
		json.put(BOWL_AVE_W_KEY, bowlAveWorst);
		json.put(BOWL_AVE_B_KEY, bowlAveBest);
		json.put(BOWL_AVE_A_KEY, bowlAveAverage);
		json.put(BOWL_AVE_M_KEY, bowlAveMedian);
		json.put(BAT_RR_W_KEY, batRunRateWorst);
		json.put(BAT_RR_B_KEY, batRunRateBest);
		json.put(BAT_RR_A_KEY, batRunRateAverage);
		json.put(BAT_RR_M_KEY, batRunRateMedian);
		json.put(BAT_AVE_W_KEY, batAveWorst);
		json.put(BAT_AVE_B_KEY, batAveBest);
		json.put(BAT_AVE_A_KEY, batAveAverage);
		json.put(BAT_AVE_M_KEY, batAveMedian);
		return json;
	}
	public int getBatsmanCount() {
		return batsmanCount;
	}
	public int getBowlerCount() {
		return bowlerCount;
	}
	/**
	 * Each getter returns the stored figure as the analyzer or the JSON supplied it; nothing is
	 * recalculated.
	 */
	public double getBowlEconWorst() {
		return bowlEconWorst;
	}
	public double getBowlEconBest() {
		return bowlEconBest;
	}
	public double getBowlEconAverage() {
		return bowlEconAverage;
	}
	public double getBowlEconMedian() {
		return bowlEconMedian;
	}
	public double getBowlAveWorst() {
		return bowlAveWorst;
	}
	public double getBowlAveBest() {
		return bowlAveBest;
	}
	public double getBowlAveAverage() {
		return bowlAveAverage;
	}
	public double getBowlAveMedian() {
		return bowlAveMedian;
	}
	public double getBatRunRateWorst() {
		return batRunRateWorst;
	}
	public double getBatRunRateBest() {
		return batRunRateBest;
	}
	public double getBatRunRateAverage() {
		return batRunRateAverage;
	}
	public double getBatRunRateMedian() {
		return batRunRateMedian;
	}
	public double getBatAveWorst() {
		return batAveWorst;
	}
	public double getBatAveBest() {
		return batAveBest;
	}
	public double getBatAveAverage() {
		return batAveAverage;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Labels here are longer than the JSON keys, e.g. bowlerEconomyRateWorst stands for the
		// value stored under bowlEconW.
		builder.append("LeagueSkills [teamCount=");
		builder.append(teamCount);
		builder.append(", playerCount=");
		builder.append(playerCount);
		builder.append(", batsmanCount=");
		builder.append(batsmanCount);
		builder.append(", bowlerCount=");
		builder.append(bowlerCount);
		builder.append(", bowlerEconomyRateWorst=");
		builder.append(bowlEconWorst);
		builder.append(", bowlerEconomyRateBest=");
		builder.append(bowlEconBest);
		builder.append(", bowlerEconomyRateAverage=");
		builder.append(bowlEconAverage);
		builder.append(", bowlerEconomyRateMedian=");
		builder.append(bowlEconMedian);
		builder.append(", bowlerBowlingAverageWorst=");
		builder.append(bowlAveWorst);
		builder.append(", bowlerBowlingAverageBest=");
		builder.append(bowlAveBest);
		builder.append(", bowlerBowlingAverageAverage=");
		builder.append(bowlAveAverage);
		builder.append(", bowlerBowlingAverageMedian=");
		builder.append(bowlAveMedian);
		builder.append(", batsmanRunRateWorst=");
		builder.append(batRunRateWorst);
		builder.append(", batsmanRunRateBest=");
		builder.append(batRunRateBest);
		builder.append(", batsmanRunRateAverage=");
		builder.append(batRunRateAverage);
		builder.append(", batsmanRunRateMedian=");
		builder.append(batRunRateMedian);
		builder.append(", batsmanBattingAverageWorst=");
		builder.append(batAveWorst);
		builder.append(", batsmanBattingAverageBest=");
		builder.append(batAveBest);
		builder.append(", batsmanBattingAverageAverage=");
		builder.append(batAveAverage);
		builder.append(", batsmanBattingAverageMedian=");
		builder.append(batAveMedian);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Median of the batting averages, truncated to two decimals when built from an analyzer.
	 */
	public double getBatAveMedian() {
		return batAveMedian;
	}

}
