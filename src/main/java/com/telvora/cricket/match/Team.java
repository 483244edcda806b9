/*
 * Describes a team with its names, league, colors, ranking, grouping and player list, and converts
 * it to and from JSON in two forms. The full form holds every field and rebuilds the players. The
 * minimal form, from toMinimalJson, keeps only the id and league, and fromJson resolves it to the
 * team held in the application's league data instead of making a new object. equals and hashCode
 * use only id, league id and name, so teams with different colors or players still compare equal.
 */
package com.telvora.cricket.match;

import android.content.Context;
import android.content.res.Configuration;

import com.telvora.cricket.CricketApplication;
import com.telvora.serialization.JsonHolder;
import com.telvora.ui.util.DensityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Team implements JsonHolder {

    private static final String MINIMAL_KEY = "minimal";
    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String SHORT_NAME_KEY = "shortName";
    private static final String LEAGUE_ID_KEY = "leagueId";
    private static final String COLORS_KEY = "colors";
    private static final String RANKING_KEY = "ranking";
    private static final String GROUPING_KEY = "grouping";
    private static final String PLAYERS_KEY = "players";

    // Legacy keys, only read when deserializing.
    private static final String COLOR2_KEY = "color2";
    private static final String COLOR3_KEY = "color3";

    /**
     * Stored when the JSON lacks a league id.
     */
    public static final int NO_LEAGUE = -1;

    private int id;

    private String name;

    private String shortName;

    private int leagueId;

    private TeamColors colors;

    private int ranking;

    private String grouping;

    private List players;

    /**
     * Colors are built with mainBackgroundColor as the main background and color2 as the drawer
     * background.
     */
    public Team( int id, String name, String shortName, int leagueId, int color3, int color2, int mainBackgroundColor, int ranking, String grouping, List players ) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.leagueId = leagueId;
        this.colors = new TeamColors(mainBackgroundColor, color2);
        this.ranking = ranking;
        this.grouping = grouping;
        this.players = players;
    }

    public Team( JSONObject jsonObject ) throws JSONException {
        setJson(jsonObject);
    }

    /**
     * Minimal JSON is recognized by the presence of the minimal key, whatever its value; that
     * branch returns the team found in the league data for that league and id.
     */
    public static Team fromJson( JSONObject json ) throws JSONException {
        Team team;
        if ( json.has(MINIMAL_KEY) ) {
            final int id = json.getInt(ID_KEY);
            final int leagueId = json.has(LEAGUE_ID_KEY) ? json.getInt(LEAGUE_ID_KEY) : NO_LEAGUE;
            team = CricketApplication.getGameData().getLeagues().getTeam(leagueId, id);
        }
        else {
            team = new Team(json);
        }
        return team;
    }

    public int getId() {
        return id;
    }

    public void setColors( TeamColors colors ) {
        this.colors = colors;
    }

    public int getLeagueId() {
        return leagueId;
    }

    @Override
    public void setJson( JSONObject json ) throws JSONException {
        id = json.getInt(ID_KEY);
        name = json.getString(NAME_KEY);
        shortName = json.getString(SHORT_NAME_KEY);

        // On screens smaller than the large size class, names longer than 15 characters are
        // replaced by the short name. The replacement is kept in name, so getJson later writes the
        // short name under the name key. With no application context the full name stays.
        if ( name.length() > 15 ) {
            Context context = CricketApplication.getAppContext();
            if ( context != null && !DensityUtils.isScreenSizeAtLeast(context, Configuration.SCREENLAYOUT_SIZE_LARGE) ) {
                name = shortName;
            }

        }

        leagueId = json.has(LEAGUE_ID_KEY) ? json.getInt(LEAGUE_ID_KEY) : NO_LEAGUE;
        // Older data that has both legacy keys overrides any colors object, taking color3 as the
        // main background and color2 as the drawer background; with neither, a default TeamColors
        // is used.
        colors = json.has(COLORS_KEY) ? new TeamColors(json.getJSONObject(COLORS_KEY)) : new TeamColors();
        if ( json.has(COLOR3_KEY) && json.has(COLOR2_KEY) ) {
            // Legacy code.
            int mainColor = json.getInt(COLOR3_KEY);
            int drawerColor = json.getInt(COLOR2_KEY);
            colors = new TeamColors(mainColor, drawerColor);
        }

        ranking = json.getInt(RANKING_KEY);
        grouping = json.getString(GROUPING_KEY);
        players = new ArrayList();
        JSONArray jsonPlayers = json.getJSONArray(PLAYERS_KEY);
        if ( jsonPlayers != null ) {
            for (int i = 0; i < jsonPlayers.length(); i++) {
                JSONObject jsonPlayer = (JSONObject)jsonPlayers.get(i);
                // Each player is built with this team's id, which is why the id is read first.
                Player player = new Player(id, jsonPlayer);
                players.add(player);
            }
        }
    }

    @Override
    public JSONObject getJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(ID_KEY, id);
        json.put(NAME_KEY, name);
        json.put(SHORT_NAME_KEY, shortName);
        json.put(LEAGUE_ID_KEY, leagueId);
        json.put(COLORS_KEY, colors.getJson());
        json.put(RANKING_KEY, ranking);
        json.put(GROUPING_KEY, grouping);

        // The array is put into json first and then filled in place.
        JSONArray jsonPlayers = new JSONArray();
        json.put(PLAYERS_KEY, jsonPlayers);
        for ( Iterator iter = players.iterator(); iter.hasNext(); ) {
            Player player = (Player)iter.next();
            JSONObject jsonPlayer = player.getJson();
            jsonPlayers.put(jsonPlayer);
        }
        return json;
    }

    public String getName() {
        return name;
    }

    /**
     * Lowercases the name and drops spaces, so "Blue Hawks" becomes "bluehawks"; consecutive
     * spaces give empty parts that add nothing.
     */
    public String getSlugName() {
        String slugName;
        if ( !name.contains(" ") ) {
            slugName = name.toLowerCase();
        }
        else {
            String[] parts = getName().split(" ");

            StringBuilder builder = new StringBuilder();
            for ( String string : parts ) {
                builder.append(string.toLowerCase());
            }
            slugName = builder.toString();
        }
        return slugName;
    }

    @Override
    public boolean equals( Object obj ) {
        if ( this == obj )
            return true;
        if ( obj == null )
            return false;
        if ( getClass() != obj.getClass() )
            return false;
        Team other = (Team)obj;
        if ( id != other.id )
            return false;
        if ( leagueId != other.leagueId )
            return false;
        if ( name == null ) {
            if ( other.name != null )
                return false;
        }
        else if ( !name.equals(other.name) )
            return false;
        return true;
    }

    public String getShortName() {
        return shortName;
    }

    public TeamColors getColors() {
        return colors;
    }

    public int getRanking() {
        return ranking;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + leagueId;
        return result;
    }

    public boolean hasGrouping() {
        // A null grouping and an empty grouping both count as none.
        return grouping != null && grouping.length() > 0;
    }

    public String getGrouping() {
        return grouping;
    }

    public List getPlayers() {
        return players;
    }

    /**
     * Pairs with fromJson, which resolves this form from the league data, so the team must exist
     * there when it is read back.
     */
    public JSONObject toMinimalJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(MINIMAL_KEY, true);
        json.put(ID_KEY, id);
        json.put(LEAGUE_ID_KEY, leagueId);
        return json;
    }
}
