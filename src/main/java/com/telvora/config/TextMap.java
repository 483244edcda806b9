/*
 * Keeps text entries in a map keyed by the lowercased key, so lookups and replacements ignore
 * case. Entries come from a JSON object holding a "textMap" array, from single adds, or from
 * another map through mergeFrom, and getJson writes them back in the same array shape.
 */
package com.telvora.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class TextMap implements JsonHolder {
	private static final String TEXT_MAP_KEY = "textMap";

	private Map texts = new HashMap();

	public TextMap() {
	}

	public TextMap(JSONObject json) throws JSONException {
		setJson(json);
	}

	private String keyOf(TextMapping mapping) {
		return mapping.getKey().toLowerCase();
	}

	public Collection getMappings() {
		return this.texts.values();
	}

	/**
	 * With override false, only keys not yet present are copied, so existing texts win; with true,
	 * incoming texts replace them.
	 */
	public void mergeFrom(TextMap strings, boolean override) {
		for (TextMapping mapping : (Collection<TextMapping>) strings.getMappings()) {
			if (override || !texts.containsKey(keyOf(mapping))) {
				addMapping(mapping);
			}
		}
	}

	public void addMapping(final TextMapping mapping) {
		texts.put(keyOf(mapping), mapping);
	}

	public void addText(String key, String text) {
		addMapping(new TextMapping(key, text));
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {

		// A missing "textMap" key makes getJSONArray throw JSONException. Each array element must
		// be a JSON object, or the cast below fails.
		JSONArray array = json.getJSONArray(TEXT_MAP_KEY);

		if (array != null) {
			for (int i = 0; i < array.length(); ++i) {
				JSONObject obj = (JSONObject) array.get(i);
				addMapping(new TextMapping(obj));
			}
		}
	}

	/**
	 * Returns def when no mapping matches. For example, getText("Title", "") finds an entry that
	 * was added as "TITLE".
	 */
	public String getText(String key, String def) {
		String retval = def;

		TextMapping mapping = (TextMapping) texts.get(key.toLowerCase());

		if (mapping != null) {
			retval = mapping.getText();
		}

		return retval;

	}

	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();

		JSONArray textsObject = new JSONArray();
		json.put(TEXT_MAP_KEY, textsObject);

		for (TextMapping mapping : (Collection<TextMapping>) getMappings()) {
			textsObject.put(mapping.getJson());
		}

		return json;
	}

	@Override
	public String toString() {
		return "TextMap [map=" + texts + "]";
	}
}
