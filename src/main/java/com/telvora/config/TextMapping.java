/*
 * Pairs a lookup key with a text and converts it to and from a JSON object with "key" and "text"
 * keys.
 */
package com.telvora.config;

import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class TextMapping implements JsonHolder {
	private static final String KEY_KEY = "key";
	private static final String TEXT_KEY = "text";

	private String key;
	private String text;

	public TextMapping(String key, String text) {
		this.key = key;
		this.text = text;
	}

	public TextMapping(JSONObject json) throws JSONException {
		setJson(json);
	}

	public String getKey() {
		return key;
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {
		// Both keys are required: getString throws JSONException when either key is missing.
		key = json.getString(KEY_KEY);
		text = json.getString(TEXT_KEY);
	}

	public String getText() {
		return text;
	}

	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put(KEY_KEY, key);
		json.put(TEXT_KEY, text);
		return json;
	}

	@Override
	public String toString() {
		return "TextMapping [key=" + key + ", text=" + text + "]";
	}

}
