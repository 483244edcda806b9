/*
 * Holds which players are currently bowling, on strike and at the non-striker's end, and saves
 * them to JSON as a league id plus one player id per filled position. Loading resolves each id
 * back to a Player through the application's league collection for that league, so the game data
 * must already hold that league. A position left null is omitted from the JSON and reads back as
 * null.
 */
package com.telvora.cricket.match;

import com.telvora.cricket.CricketApplication;
import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerPositions implements  JsonHolder {

    private static final String LEAGUE_ID_KEY = "leagueId";

    private static final String BOWLER_ID_KEY = "bowlerId";
    private static final String BATSMAN_ID_KEY = "batsmanId";
    private static final String NONSTRIKER_ID_KEY = "nonstrikerId";

    public Player bowler;
    public Player batsman;
    public Player nonStriker;
    /**
     * Stays -1 when not given, both here and when the JSON lacks the key.
     */
    private int leagueId = -1;

    public PlayerPositions(int leagueId) {
        this.leagueId = leagueId;
    }

    public PlayerPositions(JSONObject json) throws JSONException {
        setJson(json);
    }

    @Override
    public void setJson(JSONObject json) throws JSONException {
        LeagueCollection leagues = CricketApplication.getGameData().getLeagues();
        // The league id is read first because every player lookup below needs it.
        leagueId = json.has(LEAGUE_ID_KEY) ? json.getInt(LEAGUE_ID_KEY) : -1;
        bowler = json.has(BOWLER_ID_KEY) ? leagues.getPlayer(leagueId,json.getInt(BOWLER_ID_KEY)) : null;
        batsman = json.has(BATSMAN_ID_KEY) ? leagues.getPlayer(leagueId,json.getInt(BATSMAN_ID_KEY)) : null;
        nonStriker = json.has(NONSTRIKER_ID_KEY) ? leagues.getPlayer(leagueId,json.getInt(NONSTRIKER_ID_KEY)) : null;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(LEAGUE_ID_KEY, leagueId);
        if (bowler != null) {
            json.put(BOWLER_ID_KEY, bowler.id);
        }
        if (batsman != null) {
            json.put(BATSMAN_ID_KEY, batsman.id);
        }
        if (nonStriker != null) {
            json.put(NONSTRIKER_ID_KEY, nonStriker.id);
        }
        return json;
    }

    @Override
    public String toString() {
        return "PlayerPositions [bowler=" + bowler + ", batsman=" + batsman + ", nonstriker=" + nonStriker + "]";
    }
}
