/*
 * Pairs a ball's player positions with its outcome and converts both to and from JSON, each stored
 * as a nested object under its own key.
 */
package com.telvora.cricket.match;

import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class PositionOutcome implements JsonHolder{
	private final static String POSITION_CHART_KEY = "positionChart";
	private final static String OUTCOME_EVENT_KEY = "outcomeEvent";
	
	public PlayerPositions positionChart;
	public BallOutcome outcomeEvent;
	
	///////////////////////////////////////////////////////////////////////////
	public PositionOutcome() {}
	
	///////////////////////////////////////////////////////////////////////////
	public PositionOutcome(JSONObject o) throws JSONException {
		// Both keys must be present, because getJSONObject throws JSONException when either is
		// missing or is not an object.
		setJson(o);
	}
	
	///////////////////////////////////////////////////////////////////////////
	public void setJson(JSONObject json) throws JSONException {
		positionChart = new PlayerPositions(json.getJSONObject(POSITION_CHART_KEY));
		outcomeEvent = new BallOutcome(json.getJSONObject(OUTCOME_EVENT_KEY));
	}

	///////////////////////////////////////////////////////////////////////////
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		// Both fields must be set before this is called, since each is asked for its own JSON.
		json.put(POSITION_CHART_KEY, positionChart.getJson());
		json.put(OUTCOME_EVENT_KEY, outcomeEvent.getJson());		
		return json;
	}
	
	///////////////////////////////////////////////////////////////////////////
	public String toString() {		
		// Only the outcome appears in the text; the positions are left out.
		return "" + outcomeEvent.toString();
	}
}
