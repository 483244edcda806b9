/*
 * Holds the state of one two-innings match: its status, which innings is current, the InningStats
 * of each side, a scorecard, power-ups and power-play records. Most accessors read currentInning
 * to pick a side: the current innings' team bats and the other innings' team bowls, so
 * setCurrentInning switches both roles at once. getJson and setJson round-trip everything except
 * outcomeWeights. That field is transient and starts as a fresh factory instance in every new
 * MatchState; applyOutcomeWeights adds to it and clearWeightedOutcomesForCurrentState resets it.
 */
package com.telvora.cricket.match;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.telvora.serialization.JsonHolder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchState implements JsonHolder {
	/**
	 * Stored key strings; changing any of them stops previously saved JSON from reading back.
	 */
	private static final String STATUS_KEY = "status";
	private static final String CURRENT_INNING_KEY = "currentInning";
	private static final String FIRST_INNING_STATE_KEY = "fistInningStateData";
	private static final String SECOND_INNING_STATE_KEY = "secondInningStateData";
	private static final String SCORECARD_KEY = "scorecard";
	private static final String POWER_UPS_KEY = "powerUps";
	private static final String POWER_PLAY_MANAGERS_KEY = "powerPlayManagers";
	
	/**
	 * Written to JSON as ordinals, so MatchStatus and Innings constants must keep their order.
	 */
	private MatchStatus status; 
	private Innings currentInning;
	
	private InningStats firstInningState;
	private InningStats secondInningState;
	
	private PlayerStatsMap scorecard = new PlayerStatsMap();
	
	private List powerUps = new ArrayList();
	
	private LinkedList powerPlayManagers = new LinkedList();
	
	//CURRENTLY ACTIVE MODIFIERS
	private transient com.telvora.cricket.match.WeightedOutcomes outcomeWeights = TypeListFactory.createWeightedOutcomes();
	
	/**
	 * Blank state with empty InningStats for both sides, not started and set to the first innings.
	 */
	public MatchState(){
		status = MatchStatus.NOT_STARTED;
		currentInning = Innings.FIRST;
		
		firstInningState = new InningStats();
		secondInningState = new InningStats();
	}
	/**
	 * The first team, manager and lineup fill the first innings and the second set fills the
	 * second innings, so lineup1 bats first.
	 */
	public MatchState(MatchFormat2 format, Team lineup1, TeamSide manager1, TeamLineup lineup1Stats, 
			Team lineup2, TeamSide manager2, TeamLineup lineup2Stats){
		status = MatchStatus.NOT_STARTED;
		currentInning = Innings.FIRST;
		
		firstInningState = new InningStats(format, Innings.FIRST, lineup1, manager1, lineup1Stats);
		secondInningState = new InningStats(format, Innings.SECOND, lineup2, manager2, lineup2Stats);
	}
	public MatchState(JSONObject json) throws JSONException {
		setJson(json);
	}
	
	/**
	 * Compares managers by reference and checks the first innings first, returning null when
	 * neither side matches.
	 */
	private InningStats findInningState(TeamSide manager) {
		if (firstInningState.getManager() == manager) {
			return firstInningState;
		} else if (secondInningState.getManager() == manager){
			return secondInningState;
		}
		
		return null;
	}

	public MatchStatus getStatus() {
		return status;
	}
	public void addPowerUp(PowerUp p){
		powerUps.add(p);
	}
	public void setCurrentInning(Innings inning) {
		this.currentInning = inning;
	}
	
	/**
	 * Merges the other state's innings into this object's own InningStats rather than replacing
	 * them.
	 */
	public void copyInningStatesFrom(MatchState otherState) {
		firstInningState.merge(otherState.getFirstInningState());
		secondInningState.merge(otherState.getSecondInningState());
	}

	public void setStatus(MatchStatus status) {
		this.status = status;
	}
	
	public void addPowerPlayManager(PowerPlay powerPlay) {
		powerPlayManagers.add(powerPlay);
	}

	/**
	 * Overlays accumulate on the current weights until clearWeightedOutcomesForCurrentState clears
	 * them.
	 */
	public void applyOutcomeWeights(WeightedOutcomes weightedOutcomes) {
		outcomeWeights.addOverlays(weightedOutcomes);
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		// Every key must be present, as getInt, getJSONObject and getJSONArray throw JSONException
		// on a missing key; an ordinal out of range throws ArrayIndexOutOfBoundsException.
		status = MatchStatus.values()[json.getInt(STATUS_KEY)];
		currentInning = Innings.values()[json.getInt(CURRENT_INNING_KEY)];
		firstInningState = new InningStats(json.getJSONObject(FIRST_INNING_STATE_KEY));
		secondInningState = new InningStats(json.getJSONObject(SECOND_INNING_STATE_KEY));
		// The scorecard object is kept and filled in place, while both InningStats are replaced
		// with new ones.
		scorecard.setJson(json.getJSONObject(SCORECARD_KEY));
		JSONArray powerUpJson = json.getJSONArray(POWER_UPS_KEY);
		if (powerUpJson != null) {
			// Entries are appended to the existing list, which is empty when this runs from the
			// JSON constructor; each element must be a JSON object or the cast fails.
			for(int i = 0; i < powerUpJson.length(); i++){
				JSONObject pUp = (JSONObject) powerUpJson.get(i);
				powerUps.add(new PowerUp(pUp));
			}
		}
		JSONArray jManagers = json.getJSONArray(POWER_PLAY_MANAGERS_KEY);
		if (jManagers != null) {
			for (int i = 0; i < jManagers.length(); i++) {
				JSONObject jManager = (JSONObject) jManagers.get(i);
				powerPlayManagers.add(new PowerPlay(jManager));
			}
		}
	}

	public Innings getCurrentInning() {
		return currentInning;
	}
	public void removePowerUp(PowerUp powerUp) {
		powerUps.remove(powerUp);
	}
	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(STATUS_KEY, status.ordinal());
		json.put(CURRENT_INNING_KEY, currentInning.ordinal());
		json.put(FIRST_INNING_STATE_KEY, firstInningState.getJson());
		json.put(SECOND_INNING_STATE_KEY, secondInningState.getJson());
		json.put(SCORECARD_KEY, scorecard.getJson());
		
		// Each array is attached before it is filled; the JSONObject holds the array itself, so
		// the later puts still reach the output.
		JSONArray pUpJson = new JSONArray();
		json.put(POWER_UPS_KEY, pUpJson);
		for (PowerUp powerUp : (List<PowerUp>) powerUps) {
			pUpJson.put(powerUp.getJson());
		}
		JSONArray jManagers = new JSONArray();
		json.put(POWER_PLAY_MANAGERS_KEY, jManagers);
		for (PowerPlay manager : (LinkedList<PowerPlay>) powerPlayManagers) {
			jManagers.put(manager.getJson());
		}
		return json;
	}

	public void clearWeightedOutcomesForCurrentState() {
		outcomeWeights.clear();
	}

	public InningStats getFirstInningState() {
		return firstInningState;
	}

	public InningStats getSecondInningState() {
		return secondInningState;
	}

	public PlayerStatsMap getScorecard() {
		return scorecard;
	}

	public boolean hasPowerUps() {
		return  powerUps.size() > 0;
	}
	/**
	 * True as soon as one power-up reports itself available for the current innings; an empty list
	 * gives false.
	 */
	public boolean hasActivePowerUp() {
		for (PowerUp p : (List<PowerUp>) powerUps) {
			if (p.isAvailable(currentInning)) {
				return true;
			} 
		}
		return false;
	}
	public List<PowerUp> getPowerUps() {
		return powerUps;
	}
	public LinkedList<PowerPlay> getPowerPlayManagers() {
		return powerPlayManagers;
	}
	public WeightedOutcomes getOutcomeWeights() {
		return outcomeWeights;
	}
	public boolean isCompleted() {
		return status == MatchStatus.COMPLETED;
	}
	/**
	 * Same result as getCurrentInningData.
	 */
	public InningStats getCurrentInningState() {
		return currentInning == Innings.FIRST ? firstInningState : secondInningState;
	}
	public Team getBattingTeam() {
		return currentInning == Innings.FIRST ? firstInningState.getTeam() : secondInningState.getTeam();
	}
	public TeamLineup getBattingLineup() {
		return currentInning == Innings.FIRST ? firstInningState.getLineups() : secondInningState.getLineups();
	}
	public Team getBowlingTeam() {
		return currentInning == Innings.FIRST ? secondInningState.getTeam() : firstInningState.getTeam();
	}
	public TeamLineup getBowlingLineup() {
		return currentInning == Innings.FIRST ? secondInningState.getLineups() : firstInningState.getLineups();
	}
	public InningStats getCurrentInningData() {
		return currentInning == Innings.FIRST ? firstInningState : secondInningState;
	}
	public InningStats getOtherInningState() {
		return currentInning == Innings.FIRST ? secondInningState : firstInningState;
	}
	/**
	 * Requires one innings to have TeamSide.USER as manager; otherwise findInningState returns
	 * null and this call throws NullPointerException.
	 */
	public Team getUserTeam() {
		return findInningState(TeamSide.USER).getTeam();
	}
	
	/**
	 * Leaves out status, scorecard, power-ups and power plays.
	 */
	public String toString(){
		return "MatchStateData={"+
		"inning=" + currentInning +
		", firstInningStateData=" + firstInningState +
		", secondInningStateData=" + secondInningState +
		'}';
	}
	public Team getOpponentTeam() {
		return findInningState(TeamSide.OPPONENT).getTeam();
	}
	public InningStats getUserInningState() {
		return findInningState(TeamSide.USER);
	}
	public InningStats getOpponentInningState() {
		return findInningState(TeamSide.OPPONENT);
	}
}
