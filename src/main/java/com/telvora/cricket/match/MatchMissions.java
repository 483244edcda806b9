/*
 * Turns the latest match state into a pair of missions: one for the team batting first and one for
 * the team batting second. Percentages from a Scorecard become multipliers that scale average runs
 * and balls into low, mid and high thresholds. applyResult stores a result's innings and marks the
 * state stale. The next getMission then runs recalculate and updateMissions, and createMission
 * rebuilds both missions. Until a result has been applied, stale stays false, so both missions are
 * null.
 */
package com.telvora.cricket.match;

public class MatchMissions {

	private final MatchState matchState = new MatchState();

	private boolean stale = false;

	private MatchMission battingFirstMission = null;
	private MatchMission battingSecondMission = null;

	private boolean firstUnderdog = false;
	private boolean firstDominant = false;

	private boolean requiresWin = false;

	private int lowRuns = 0;
	private int midRuns = 0;
	private int highRuns = 0;

	private int lowRunsMargin = 0;
	private int midRunsMargin = 0;
	private int highRunsMargin = 0;

	private int lowBalls = 0;
	private int midBalls = 0;
	private int highBalls = 0;

	private int lowWickets = 0;
	private int midWickets = 0;
	private int highWickets = 0;

	private int lowOppBalls = 0;
	private int midOppBalls = 0;
	private int highOppBalls = 0;

	private int oppLowerBound = 0;
	private int oppUpperBound = 0;

	private final float lowRunsUpFactor;
	private final float lowRunsDownFactor;
	private final float midRunsUpFactor;
	private final float midRunsDownFactor;
	private final float highRunsUpFactor;
	private final float highRunsDownFactor;
	private final float wicketsDownFactor;
	private final float wicketsUpFactor;

	public MatchMissions(Scorecard scorecard) {

		// percentages turned into multipliers above and below 1
		lowRunsUpFactor = scorecard.getRuns() / 100f + 1.0f;
		lowRunsDownFactor = 1.0f - scorecard.getRuns() / 100f;

		midRunsUpFactor = scorecard.getWickets() / 100f + 1.0f;
		midRunsDownFactor = 1.0f - scorecard.getWickets() / 100f;

		highRunsUpFactor = scorecard.getBallsBowled() / 100f + 1.0f;
		highRunsDownFactor = 1.0f - scorecard.getBallsBowled() / 100f;

		wicketsDownFactor = 1.0f - scorecard.getOversBowled() / 100f;
		wicketsUpFactor = scorecard.getOversBowled() / 100f + 1.0f;
	}

	/**
	 * Each kind takes its own trio of threshold fields, so recalculate must run first. Unknown
	 * kinds fall back to a score mission.
	 */
	private MatchMission createMission(MissionType missionType) {

		switch (missionType) {
			case WIN_BY_X_RUNS:
				return new MatchMission(MissionType.WIN_BY_X_RUNS, requiresWin, lowRunsMargin, midRunsMargin, highRunsMargin, firstUnderdog, firstDominant);
			case SCORE_AT_LEAST_X_RUNS:
				return new MatchMission(MissionType.SCORE_AT_LEAST_X_RUNS, requiresWin, lowRuns, midRuns, highRuns, firstUnderdog, firstDominant);
			case BAT_AT_LEAST_X_BALLS:
				return new MatchMission(MissionType.BAT_AT_LEAST_X_BALLS, requiresWin, lowBalls, midBalls, highBalls, firstUnderdog, firstDominant);
			case DENY_OPPONENT_SCORE_ABOVE_X_RUNS:
				return new MatchMission(MissionType.DENY_OPPONENT_SCORE_ABOVE_X_RUNS, requiresWin, lowWickets, midWickets, highWickets, firstUnderdog, firstDominant);
			case GET_OPPONENT_OUT_WITHIN_X_BALLS:
				return new MatchMission(MissionType.GET_OPPONENT_OUT_WITHIN_X_BALLS, requiresWin, lowOppBalls, midOppBalls, highOppBalls, firstUnderdog, firstDominant);
			default:
				return new MatchMission(MissionType.SCORE_AT_LEAST_X_RUNS, requiresWin, lowRuns, midRuns, highRuns, firstUnderdog, firstDominant);
		}
	}

	/**
	 * The lower value is checked against low and the higher value against high. Which field counts
	 * as lower is decided by each caller.
	 */
	private boolean isInRange(int low, int high, int lowVal, int highVal) {
		return lowVal >= low && highVal <= high;
	}

	private void updateMissions() {

		// Missions are rebuilt only when the state was stale, so repeated getMission calls return
		// the same instances.
		if (recalculate()) {
			if (firstUnderdog) {
				battingFirstMission = createMission(MissionType.SCORE_AT_LEAST_X_RUNS);
				// For example, with opponent bounds of 11 and 114, ball thresholds of 40 and 60
				// fall inside them, so a bat-for-balls mission is chosen.
				if (isInRange(oppLowerBound, oppUpperBound, lowBalls, highBalls)) {
					battingSecondMission = createMission(MissionType.BAT_AT_LEAST_X_BALLS);
				} else {
					battingSecondMission = createMission(MissionType.DENY_OPPONENT_SCORE_ABOVE_X_RUNS);
				}
			} else {

				// Either a dominant team or a positive low margin leads to a win-by-runs mission.
				boolean firstUnderdogOrForfeiting = firstDominant || requiresWin;
				battingFirstMission = (firstUnderdogOrForfeiting ? createMission(MissionType.WIN_BY_X_RUNS) : createMission(MissionType.SCORE_AT_LEAST_X_RUNS));
				// Here highOppBalls is passed as the lower value and lowOppBalls as the upper
				// value.
				if (isInRange(oppLowerBound, oppUpperBound, highOppBalls, lowOppBalls)) {
					battingSecondMission = createMission(MissionType.GET_OPPONENT_OUT_WITHIN_X_BALLS);
				} else {
					battingSecondMission = createMission(MissionType.DENY_OPPONENT_SCORE_ABOVE_X_RUNS);
				}
			}
		}
	}

	// recomputes the mission thresholds from the stored match state, if it changed
	private boolean recalculate() {
		// The stale flag is returned as it was on entry, so the caller knows whether anything was
		// recomputed.
		boolean wasStale = stale;
		if (stale) {
			int runsRatio = matchState.getUserInningState().getAverageRuns(true);
			int oppRunsRatio = matchState.getOpponentInningState().getAverageRuns(true);
			// When the opponent average is 0, the ratio becomes 0, and that counts as underdog
			// whenever wicketsDownFactor is at least 0.
			float rrat = (float) oppRunsRatio != 0 ? runsRatio / ((float) oppRunsRatio) : 0;

			// For example, averages of 150 and 120 give a ratio of 1.25. With a factor of 20 the
			// bounds are 0.8 and 1.2, so the team counts as dominant rather than underdog.
			firstUnderdog = rrat <= wicketsDownFactor;
			firstDominant = rrat >= wicketsUpFactor;

			// The int casts truncate, so 150 × 1.1 = 165.0 stays 165, while a product such as
			// 164.9 becomes 164.
			lowRuns = (int) (runsRatio * lowRunsUpFactor);
			midRuns = (int) (runsRatio * midRunsUpFactor);
			highRuns = (int) (runsRatio * highRunsUpFactor);

			// A margin is a tier's run target minus the opponent average, and it can be negative.
			lowRunsMargin = lowRuns - oppRunsRatio;
			midRunsMargin = midRuns - oppRunsRatio;
			highRunsMargin = highRuns - oppRunsRatio;
			requiresWin = lowRunsMargin > 0;

			lowBalls = (int) (matchState.getUserInningState().getAverageBallsFaced() * lowRunsUpFactor);
			midBalls = (int) (matchState.getUserInningState().getAverageBallsFaced() * midRunsUpFactor);
			highBalls = (int) (matchState.getUserInningState().getAverageBallsFaced() * highRunsUpFactor);

			lowWickets = (int) (oppRunsRatio * lowRunsDownFactor);
			midWickets = (int) (oppRunsRatio * midRunsDownFactor);
			highWickets = (int) (oppRunsRatio * highRunsDownFactor);

			lowOppBalls = (int) (matchState.getOpponentInningState().getAverageBallsFaced() * lowRunsDownFactor);
			midOppBalls = (int) (matchState.getOpponentInningState().getAverageBallsFaced() * midRunsDownFactor);
			highOppBalls = (int) (matchState.getOpponentInningState().getAverageBallsFaced() * highRunsDownFactor);

			// For example, 10 maximum wickets and 120 maximum balls give bounds of 11 and 114.
			oppLowerBound = matchState.getOpponentInningState().getMaxWickets() + 1;
			oppUpperBound = matchState.getOpponentInningState().getMaxBalls() - 6;

			stale = false;
		}
		return wasStale;
	}

	public MatchMission getMission(boolean useFirstTeam) {
		// Can return null if applyResult has never been called.
		updateMissions();
		return useFirstTeam ? battingFirstMission : battingSecondMission;
	}

	public Team getFirstTeam() {
		return matchState.getUserInningState().getTeam();
	}

	public void applyResult(MatchResult result) {
		// Marking the state stale makes the next getMission recompute thresholds and missions from
		// this result.
		matchState.copyInningStatesFrom(result.getStateData());
		stale = true;
	}

	public InningStats getFirstInnings() {
		return matchState.getUserInningState();
	}

	public Team getSecondTeam() {
		return matchState.getOpponentInningState().getTeam();
	}

	public InningStats getSecondInnings() {
		return matchState.getOpponentInningState();
	}

	@Override
	public String toString() {
		return "MatchResult={matchStateData=" + matchState + ", battingFirstMission=" + battingFirstMission + ", battingSecondMission=" + battingSecondMission + "}";
	}
}
