/*
 * Lists the mission kinds, each with a string resource id used as its label format. MatchMission
 * stores these as ordinals, so constant order matters.
 */
package com.telvora.cricket.match;

import com.app.resources.StringRes;

public enum MissionType {

	WIN_BY_X_RUNS(StringRes.mission_win_by_x_runs),
	SCORE_AT_LEAST_X_RUNS(StringRes.mission_score_at_least_x_runs),
	BAT_AT_LEAST_X_BALLS(StringRes.mission_bat_at_least_x_overs),
	DENY_OPPONENT_SCORE_ABOVE_X_RUNS(StringRes.mission_deny_opponent_score_above_x_runs),
	GET_OPPONENT_OUT_WITHIN_X_BALLS(StringRes.mission_get_opponent_out_within_x_overs),
	;


	public final int labelResId;


	private MissionType(int labelResId) {
		this.labelResId = labelResId;
	}
}
