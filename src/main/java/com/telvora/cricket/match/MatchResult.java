/*
 * Records a match's status, winning side, win type and margin, and stores the innings state it was
 * judged from. When the match is completed, the outcome is computed from the runs of the first and
 * second innings. The lifecycle methods move status forward: started, then ended or forfeited.
 * Only a transition into COMPLETED, apart from forfeiture, recomputes the outcome. Enums are saved
 * to JSON as ordinals.
 */
package com.telvora.cricket.match;

import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class MatchResult implements JsonHolder {

	private static final String keyStatus = "status";
	private static final String keyWinner = "winner";
	private static final String keyWinByType = "winByType";
	private static final String keyWinByNumber = "winByNumber";
	private static final String keyStateData = "StateData";

	private MatchStatus status;
	private TeamSide winningSide = TeamSide.NONE;
	private WinByType winByType = WinByType.NOT_APPLICABLE;
	private int winByNumber = 0;
	private MatchState stateData;

	public MatchResult(MatchState matchState) {
		this(MatchStatus.COMPLETED, matchState);
	}

	public MatchResult(MatchStatus matchStatus, MatchState matchState) {
		this.status = matchStatus;
		this.stateData = matchState;
		computeResult();
	}

	public MatchResult(JSONObject json) throws JSONException {

		setJson(json);
	}

	/**
	 * Does nothing unless the match is COMPLETED, so the default outcome fields stay as they are.
	 * For example, 150 against 140 means the first team wins by 10 runs. When the second innings
	 * scores more, the margin is its wickets left instead.
	 */
	private void computeResult() {
		if (this.status == MatchStatus.COMPLETED) {
			InningStats inningDataFirstTeam = stateData.getFirstInningState();
			InningStats inningDataSecondTeam = stateData.getSecondInningState();

			if (inningDataFirstTeam.getRuns() == inningDataSecondTeam.getRuns()) {
				winningSide = TeamSide.NONE;
				winByType = WinByType.TIE;
				winByNumber = 0;
			} else if (inningDataFirstTeam.getRuns() > inningDataSecondTeam.getRuns()) {
				winningSide = inningDataFirstTeam.getManager();
				winByType = WinByType.WIN_BY_RUNS;
				winByNumber = inningDataFirstTeam.getRuns() - inningDataSecondTeam.getRuns();
			} else {
				winningSide = inningDataSecondTeam.getManager();
				winByType = WinByType.WIN_BY_WICKETS;
				winByNumber = inningDataSecondTeam.getWicketsLeft();
			}
		}
	}

	public MatchStatus getStatus() {
		return status;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {

		// Enums are read back by ordinal, so reordering any of them changes what stored results
		// mean.
		status = MatchStatus.values()[json.getInt(keyStatus)];
		winningSide = TeamSide.values()[json.getInt(keyWinner)];
		winByType = WinByType.values()[json.getInt(keyWinByType)];
		winByNumber = json.getInt(keyWinByNumber);

		stateData = new MatchState(json.getJSONObject(keyStateData));
	}

	public WinByType getWinByType() {
		return winByType;
	}

	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();

		json.put(keyStatus, status.ordinal());
		json.put(keyWinner, winningSide.ordinal());
		json.put(keyWinByType, winByType.ordinal());
		json.put(keyWinByNumber, winByNumber);
		json.put(keyStateData, stateData.getJson());
		return json;
	}

	public MatchState getStateData() {
		return stateData;
	}

	public boolean isTie() {
		return winByType == WinByType.TIE;
	}

	public boolean isUserWinner() {
		return winningSide == TeamSide.USER;
	}

	public int getMarginForUser() {
		// The margin is negative when the user did not win. A tie, with a margin of 0, gives 0,
		// and a loss by 3 wickets gives -3.
		return isUserWinner() ? winByNumber : -winByNumber;
	}

	public boolean isFirstInningsWinner() {
		// A tie never counts as an innings win.
		return winningSide != TeamSide.NONE && winningSide == stateData.getFirstInningState().getManager();
	}

	public boolean isSecondInningsWinner() {
		return winningSide != TeamSide.NONE && winningSide == stateData.getSecondInningState().getManager();
	}

	public boolean isOpponentWinner() {
		return winningSide == TeamSide.OPPONENT;
	}

	public int getMarginForOpponent() {
		return isOpponentWinner() ? winByNumber : -winByNumber;
	}

	public void onMatchEnded() {
		// An already completed or forfeited result is left alone, so forfeiture fields are never
		// overwritten.
		if (status != MatchStatus.COMPLETED) {
			status = MatchStatus.COMPLETED;

			computeResult();
		}
	}

	public void onMatchForfeiture() {
		// A forfeit always goes to the opponent with a margin of 1, and only if the match is not
		// already completed.
		if (status != MatchStatus.COMPLETED) {
			status = MatchStatus.COMPLETED;
			winningSide = TeamSide.OPPONENT;
			winByType = WinByType.WIN_BY_FORFEITURE;
			winByNumber = 1;
		}
	}

	public void onMatchStarted() {
		// Status moves only from NOT_STARTED, so a completed match is never reopened.
		if (status == MatchStatus.NOT_STARTED) {
			status = MatchStatus.IN_PROGRESS;
		}
	}

	@Override
	public String toString() {
		return "MatchResult={matchStatus=" + status + ", matchStateData=" + stateData + ", winningTeam=" + winningSide + ", winByType=" + winByType + ", winByNumber=" + winByNumber + "}";
	}
}
