/*
 * Holds a team's main and drawer background colors plus a color map, with a JSON round trip.
 * getJson always writes all three keys, while setJson reads them only when the team key is
 * present. JSON without that key leaves the current values unchanged, which for a fresh instance
 * means zero colors and an empty map.
 */
package com.telvora.cricket.match;

import com.telvora.config.ColorMap;
import com.telvora.serialization.JsonHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamColors implements JsonHolder {

    private static final String MAIN_BG_KEY = "mainBg";
    private static final String DRAWER_BG_KEY = "drawerBg";
    private static final String TEAM_KEY = "team";

    private int mainBackgroundColor;

    private int drawerBackgroundColor;

    /**
     * Created up front so it is never null, whichever constructor runs.
     */
    private ColorMap teamColors = new ColorMap();

    public TeamColors(int mainBackgroundColor, int drawerBackgroundColor) {
        this.mainBackgroundColor = mainBackgroundColor;
        this.drawerBackgroundColor = drawerBackgroundColor;
    }

    /**
     * Leaves both colors at zero and the map empty; Team uses this when its JSON has no colors.
     */
    public TeamColors() {

    }

    public TeamColors( JSONObject jsonObject ) throws JSONException {
        setJson(jsonObject);
    }

    public int getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public void setMainBackgroundColor( int mainBackgroundColor ) {
        this.mainBackgroundColor = mainBackgroundColor;
    }

    @Override
    public void setJson( JSONObject json ) throws JSONException {
        // The team key gates all three fields; when it is present, both color keys must be present
        // too, or getInt throws JSONException.
        if ( json.has(TEAM_KEY) ) {
            mainBackgroundColor = json.getInt(MAIN_BG_KEY);
            drawerBackgroundColor = json.getInt(DRAWER_BG_KEY);
            JSONObject teamJson = json.getJSONObject(TEAM_KEY);
            teamColors.setJson(teamJson);
        }
    }

    public int getDrawerBackgroundColor() {
        return drawerBackgroundColor;
    }

    public void setDrawerBackgroundColor( int drawerBackgroundColor ) {
        this.drawerBackgroundColor = drawerBackgroundColor;
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(MAIN_BG_KEY, mainBackgroundColor);
        json.put(DRAWER_BG_KEY, drawerBackgroundColor);
        json.put(TEAM_KEY, teamColors.getJson());
        return json;
    }

    public ColorMap getTeamColors() {
        return teamColors;
    }

    @Override
    public String toString() {
        return "TeamColors [mainBackgroundColor=" + mainBackgroundColor + ", drawerBackgroundColor="
                + drawerBackgroundColor + ", teamColors=" + teamColors + "]";
    }

}
