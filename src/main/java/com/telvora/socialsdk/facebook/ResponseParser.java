package com.telvora.socialsdk.facebook;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result is either the parsed object or a thrown FacebookException.
 */
public class ResponseParser {

	/*
	 * The response for each API call is either a JSON object or a Boolean.
	 * "false" is treated as a failed request; "true" is turned into the
	 * string {value : true} before parsing. A parsed JSON object that
	 * carries an error field is thrown as a FacebookException, otherwise it
	 * is returned.
	 */
	public static JSONObject parseResponse(String response)
			throws JSONException {
		String parsedresponse = null;
		// A null response throws NullPointerException here, not FacebookException.
		if (response.equals("false")) {
			throw new FacebookException("request failed");
		}
		if (response.equals("true")) {
			parsedresponse = "{value : true}";
		} else {
			parsedresponse = response;
		}
		JSONObject json = new JSONObject(parsedresponse);

		// Checks run in this order, so an object holding both "error" and "error_code" reports the
		// nested error.
		if (json.has("error")) {
			JSONObject jsonError = json.getJSONObject("error");
			throw new FacebookException(jsonError.getString("message"),
					jsonError.getString("type"), 0);
		}
		// error_code must be a numeric string, for example "190" gives code 190. Anything
		// non-numeric makes Integer.parseInt throw NumberFormatException.
		if (json.has("error_code") && json.has("error_msg")) {
			throw new FacebookException(json.getString("error_msg"), "",
					Integer.parseInt(json.getString("error_code")));
		}
		// A code with no message gets the fixed text "request failed".
		if (json.has("error_code")) {
			throw new FacebookException("request failed", "",
					Integer.parseInt(json.getString("error_code")));
		}
		if (json.has("error_msg")) {
			throw new FacebookException(json.getString("error_msg"));
		}
		if (json.has("error_reason")) {
			throw new FacebookException(json.getString("error_reason"));
		}

		return json;
	}
}
