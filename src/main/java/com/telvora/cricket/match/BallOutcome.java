/*
 * Represents the result of one ball as an OutcomeType plus an optional SecondaryOutcomeType
 * flavor, made through the of factories or read from JSON. The one-argument factory asks the type
 * to pick a random secondary outcome. The two-argument factory takes the secondary outcome as
 * given, possibly null. Both types are stored in JSON by enum ordinal, so each enum's constant
 * order must stay fixed for saved data to read back.
 */
package com.telvora.cricket.match;

import java.util.Random;

import com.telvora.serialization.JsonHolder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This is the full outcome from a ball. It wraps an outcome type and an optional
 * secondary outcome type that adds flavor to it.
 */
public class BallOutcome implements JsonHolder {
	//The most fundamental difference between outcomes is the Type
	public com.telvora.cricket.match.OutcomeType type;

	/**
	 * Shared generator that OutcomeType.randomSecondaryOutcome draws from.
	 */
	static Random random = new Random();
	//Scoring outcomes may get a randomized secondary outcome as flavor
	public SecondaryOutcomeType secondaryType = null;

	/**
	 * OutcomeType takes its id from this counter as each constant initializes, so ids follow
	 * declaration order.
	 */
	protected static int instanceCount = 0;
	private static final String OUTCOME_TYPE_KEY = "outcomeTypeId";
	private static final String SECONDARY_OUTCOME_TYPE_KEY = "secondaryOutcomeTypeId";

	private BallOutcome(OutcomeType type) { 
		this.type = type; 
		this.secondaryType = type.randomSecondaryOutcome(); 
	}

	private BallOutcome(OutcomeType runsFromOutsideEdge, SecondaryOutcomeType secondaryOutcomeType) {
		this.type = runsFromOutsideEdge;
		this.secondaryType = secondaryOutcomeType;
	}
	
	public BallOutcome(JSONObject json) throws JSONException {
		setJson(json);
	}

	public static BallOutcome of(OutcomeType type) { return new BallOutcome(type); }
	public static BallOutcome of(OutcomeType runsFromOutsideEdge, SecondaryOutcomeType secondary) { return new BallOutcome(runsFromOutsideEdge, secondary); }
	public void setJson(JSONObject json) throws JSONException {
		// A missing key throws JSONException, and an ordinal outside the enum's range throws
		// ArrayIndexOutOfBoundsException.
		type = com.telvora.cricket.match.OutcomeType.values()[json.getInt(OUTCOME_TYPE_KEY)];
		// When the key is absent, secondaryType keeps its prior value, which is null for an object
		// built from JSON.
		if (json.has(SECONDARY_OUTCOME_TYPE_KEY)) 
			secondaryType = SecondaryOutcomeType.values()[json.getInt(SECONDARY_OUTCOME_TYPE_KEY)];
	}

	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(OUTCOME_TYPE_KEY, type.ordinal());
		if (secondaryType != null)
			json.put(SECONDARY_OUTCOME_TYPE_KEY, secondaryType.ordinal());
		return json;
	}

	public String toString(){  

		String myOut = null;
		if (type.scoresRuns) {
			// A scoring ball with no runs reads "Dot Ball" when it carries a secondary outcome and
			// "No Runs" otherwise; TWO gives "2 Runs" either way.
			if (secondaryType != null) {
				switch (type.runs) {
				case 0: myOut = "Dot Ball"; break;
				case 1: myOut = "1 Run"; break;
				default: myOut = type.runs + " Runs"; break;
				}
			} else {
				switch (type.runs) {
				case 0: myOut = "No Runs"; break;
				case 1: myOut = "1 Run"; break;
				default: myOut = type.runs + " Runs"; break;
				}
			}
		} else if (type.isDismissal) {
			myOut = type.dismissalType.toString(); 
		} else if (type.isExtra) {
			StringBuilder str = new StringBuilder("Extras: " +  type.extraType.toString());
			if (type.runs > 1) {
				str.append(type.runs + " Runs");
			}
			myOut = str.toString();
		} else {
			myOut = super.toString();
		}	
		
		return myOut;
	}
}
