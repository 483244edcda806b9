/*
 * Parses one purchase record once in the constructor, keeping productId as sku and the developer
 * payload, plus the raw text for toString.
 */
package com.telvora.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed from the JSON of one purchase; the raw string is kept for toString.
 */
public class Purchase {
	String itemType;
	String sku;
	String developerPayload;
	String json;

	public Purchase(String itemType, String jsonString) throws JSONException {
		this.itemType = itemType;
		json = jsonString;
		// Malformed JSON throws JSONException; missing keys do not, as optString returns its
		// default.
		JSONObject o = new JSONObject(json);
		sku = o.optString("productId");
		developerPayload = o.optString("developerPayload");
	}

	public String getItemType() {
		return itemType;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String toString() {
		return "Purchase(type:" + itemType + "):" + json;
	}
}
