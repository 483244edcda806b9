/*
 * Pairs a colour name with an int value and converts it to and from a JSON object with "name" and
 * "color" keys.
 */
package com.telvora.config;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class ColorMapping implements JsonHolder {
	private static final String NAME_KEY = "name";
	private static final String COLOR_KEY = "color";

	private String name;
	private int color;

	public ColorMapping(String name, int color) {
		this.name = name;
		this.color = color;
	}

	public ColorMapping(JSONObject json) throws JSONException {
		setJson(json);
	}

	public String getName() {
		return name;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		// Both keys are required: getString and getInt throw JSONException when a key is missing
		// or its value cannot be converted.
		name = json.getString(NAME_KEY);
		color = json.getInt(COLOR_KEY);
	}

	public int getColor() {
		return color;
	}

	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(NAME_KEY, name);
		json.put(COLOR_KEY, color);
		return json;
	}

	@Override
	public String toString() {
		return "ColorMapping [name=" + name + ", color=" + color + "]";
	}

}
