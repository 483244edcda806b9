/*
 * Records which side bats first and which bats second, and stores both in JSON as TeamSide
 * ordinals.
 */
package com.telvora.cricket.match;

import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class BattingOrder implements JsonHolder {

    private static final String BAT_FIRST_KEY = "batFirst";

    private static final String BAT_SECOND_KEY = "batSecond";
    
    public TeamSide batFirst;
    
    public TeamSide batSecond;

    public BattingOrder(JSONObject json) throws JSONException {
        setJson(json);
    }
    
    @Override
    public void setJson( JSONObject json ) throws JSONException {
        // Ordinals index TeamSide.values(), so any value other than 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        this.batFirst = TeamSide.values()[json.getInt(BAT_FIRST_KEY)];
        this.batSecond = TeamSide.values()[json.getInt(BAT_SECOND_KEY)];
    }
    
    /**
     * Leaves both sides null; callers such as Toss.resolveSides fill the public fields.
     */
    public BattingOrder () {
        
    }

    public boolean isUserBatFirst() {
        return batFirst == TeamSide.USER;
    }
    
    @Override
    public JSONObject getJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Both sides must be set before serializing, since ordinal() is called on each.
        json.put(BAT_FIRST_KEY, batFirst.ordinal());
        json.put(BAT_SECOND_KEY, batSecond.ordinal());
        return json;
    }

}
