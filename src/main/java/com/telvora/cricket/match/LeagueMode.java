/*
 * Holds a league's mode as a long, defaulting to MODE_BASIC, and reads or writes it under the mode
 * key.
 */
package com.telvora.cricket.match;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class LeagueMode implements JsonHolder {

	public LeagueMode() {
	}

	public LeagueMode(JSONObject json) throws JSONException {
		setJson(json);
	}

	private static final String MODE_KEY = "mode";

	public static final long MODE_BASIC = 0X1L;
	public static final long MODE_ADVANCED = 0X2L;

	private long mode = MODE_BASIC;

	public long getMode() {
		return mode;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		// A missing mode key keeps the current value instead of resetting it to the default.
		this.mode = json.has(MODE_KEY) ? json.getLong(MODE_KEY) : this.mode;
	}

	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(MODE_KEY, mode);
		return json;
	}

}
