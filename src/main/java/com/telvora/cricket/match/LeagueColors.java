/*
 * Groups six color maps for a league (common, field, ball, special, wickets and umpire) and reads
 * or writes each under its own key in one JSON object. Both constructors start with six empty
 * maps, so no map is ever null. Reading JSON fills only the maps whose keys are present, while
 * writing always emits all six.
 */
package com.telvora.cricket.match;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.config.ColorMap;
import com.telvora.serialization.JsonHolder;

public class LeagueColors implements JsonHolder {

	private static final String COMMON_KEY = "common";
	private static final String FIELD_KEY = "field";
	private static final String BALL_KEY = "ball";
	private static final String SPECIAL_KEY = "special";
	private static final String WICKETS_KEY = "wickets";
	private static final String UMPIRE_KEY = "umpire";

	private ColorMap commonColors;
	private ColorMap fieldColors;
	private ColorMap ballColors;
	private ColorMap specialColors;
	private ColorMap wicketsColors;
	private ColorMap umpireColors;

	public LeagueColors() {
		this.commonColors = new ColorMap();
		this.fieldColors = new ColorMap();
		this.ballColors = new ColorMap();
		this.specialColors = new ColorMap();
		this.wicketsColors = new ColorMap();
		this.umpireColors = new ColorMap();
	}

	public LeagueColors(JSONObject json) throws JSONException {
		this.commonColors = new ColorMap();
		this.fieldColors = new ColorMap();
		this.ballColors = new ColorMap();
		this.specialColors = new ColorMap();
		this.wicketsColors = new ColorMap();
		this.umpireColors = new ColorMap();

		setJson(json);
	}

	private void parseColors(String key, ColorMap target,
			JSONObject json) throws JSONException {
		// An absent key leaves the target map as it was, so calling setJson on an existing object
		// merges rather than replaces.
		if (json.has(key)) {
			target.setJson(json.getJSONObject(key));
		}
	}
	/**
	 * Getters return the held maps, not copies, and getJson serializes these same objects, so
	 * changes made through a getter are written out.
	 */
	public ColorMap getCommonColors() {
		return commonColors;
	}
	@Override
	public void setJson(JSONObject json) throws JSONException {
		// The same ColorMap objects are kept, so references already returned by the getters stay
		// the ones in use.
		parseColors(COMMON_KEY, commonColors, json);
		parseColors(FIELD_KEY, fieldColors, json);
		parseColors(BALL_KEY, ballColors, json);
		parseColors(SPECIAL_KEY, specialColors, json);
		parseColors(WICKETS_KEY, wicketsColors, json);
		parseColors(UMPIRE_KEY, umpireColors, json);
	}
	public ColorMap getFieldColors() {
		return fieldColors;
	}
	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		// All six keys are always written, even for empty maps, so reading the result back fills
		// every map.
		json.put(COMMON_KEY, commonColors.getJson());
		json.put(FIELD_KEY, fieldColors.getJson());
		json.put(BALL_KEY, ballColors.getJson());
		json.put(SPECIAL_KEY, specialColors.getJson());
		json.put(WICKETS_KEY, wicketsColors.getJson());
		json.put(UMPIRE_KEY, umpireColors.getJson());
		return json;
	}
	public ColorMap getBallColors() {
		return ballColors;
	}
	public ColorMap getSpecialColors() {
		return specialColors;
	}
	public ColorMap getWicketsColors() {
		return wicketsColors;
	}
	public ColorMap getUmpireColors() {
		return umpireColors;
	}
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LeagueColors [commonColors=");
		builder.append(commonColors);
		builder.append(", fieldColors=");
		builder.append(fieldColors);
		builder.append(", ballColors=");
		builder.append(ballColors);
		builder.append(", specialColors=");
		builder.append(specialColors);
		builder.append(", wicketsColors=");
		builder.append(wicketsColors);
		builder.append(", umpireColors=");
		builder.append(umpireColors);
		builder.append("]");
		return builder.toString();
	}

}
