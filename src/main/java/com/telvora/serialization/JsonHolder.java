/*
 * Contract for objects that export their state to, and load it from, a JSONObject.
 */
package com.telvora.serialization;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonHolder {

    public JSONObject getJson() throws JSONException;

    public void setJson(JSONObject json) throws JSONException;
}
