/*
 * Keeps named colour values in a map keyed by the lowercased name, so lookups and replacements
 * ignore case. Mappings come from a JSON object holding a "colorMap" array, from single adds, or
 * from another map through mergeFrom, and getJson writes them back in the same array shape.
 */
package com.telvora.config;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.telvora.serialization.JsonHolder;

public class ColorMap implements JsonHolder {
	private static final String COLOR_MAP_KEY = "colorMap";

	private Map colors = new HashMap();

	public ColorMap() {
	}

	public ColorMap(JSONObject json) throws JSONException {
		setJson(json);
	}

	private String keyOf(ColorMapping mapping) {
		return mapping.getName().toLowerCase();
	}

	public Collection getMappings() {
		return this.colors.values();
	}

	/**
	 * With override false, only names not yet present are copied, so existing entries win; with
	 * true, incoming entries replace them.
	 */
	public void mergeFrom(ColorMap values, boolean override) {
		for (ColorMapping mapping : (Collection<ColorMapping>) values.getMappings()) {
			if (override || !colors.containsKey(keyOf(mapping))) {
				addMapping(mapping);
			}
		}
	}

	public void addMapping(final ColorMapping mapping) {
		colors.put(keyOf(mapping), mapping);
	}

	public void addColor(String name, int color) {
		addMapping(new ColorMapping(name, color));
	}

	@Override
	public void setJson(JSONObject json) throws JSONException {

		// A missing "colorMap" key makes getJSONArray throw JSONException. Each array element must
		// be a JSON object, or the cast below fails.
		JSONArray array = json.getJSONArray(COLOR_MAP_KEY);

		if (array != null) {
			for (int i = 0; i < array.length(); ++i) {
				JSONObject obj = (JSONObject) array.get(i);
				addMapping(new ColorMapping(obj));
			}
		}
	}

	/**
	 * Returns def when no mapping matches. For example, getColor("Red", 0) finds an entry that was
	 * added as "RED".
	 */
	public int getColor(String name, int def) {
		int retval = def;

		ColorMapping mapping = (ColorMapping) colors.get(name.toLowerCase());

		if (mapping != null) {
			retval = mapping.getColor();
		}

		return retval;

	}

	@Override
	public JSONObject getJson() throws JSONException {
		JSONObject json = new JSONObject();

		JSONArray colorsObject = new JSONArray();
		json.put(COLOR_MAP_KEY, colorsObject);

		for (ColorMapping mapping : (Collection<ColorMapping>) getMappings()) {
			colorsObject.put(mapping.getJson());
		}

		return json;
	}

	@Override
	public String toString() {
		return "ColorMap [map=" + colors + "]";
	}
}
