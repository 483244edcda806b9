/*
 * Stores the player's profile, per-team data and bracket match data in three SQLite tables. Team
 * and bracket objects are kept as JSON strings built by JsonFiles.toJsonString and are read back
 * through org.json into UserTeam and BracketMatchData. Load methods query by id or key and return
 * null when there is no row or the JSON cannot be parsed; save methods insert new rows, while
 * update and delete methods match on the id or key column. A bracket row's date is stamped with
 * the current time only when the bracket holds a started match outside a head-to-head tournament,
 * and loadLatestBracket relies on that date to pick the newest one. isActive and isHeadToHead read
 * the current league from CricketApplication's game data, so that data must be loaded before
 * bracket rows are saved or updated.
 */
package com.telvora.cricket.match;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvora.cricket.CricketApplication;
import com.telvora.serialization.JsonFiles;

import org.json.JSONObject;

public class CricketDatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DB_VERSION = 3;

    // Database Name
    private static final String DB_NAME = "HitWicketCricketDB";

    ////////////////////////////// USERS table data ///////////////////////////////////////////////

    // Users table name
    private static final String USERS_TABLE = "Users";

    // USERS Table Columns names
    /** USER main key. */
    private static final String ID_COLUMN = "id";
    /** USER number of balls the user has. */
    private static final String BALLS_COLUMN = "balls";
    /** ID of the league the user has. */
    private static final String LEAGUE_ID_COLUMN = "leagueId";
    /** Team id within the league where its set. */
    private static final String TEAM_ID_COLUMN = "teamId";

    ////////////////////////////// END OF USERS table data ////////////////////////////////////////

    ////////////////////////////// USER_TEAM table data ///////////////////////////////////////////

    // User team data table name
    private static final String USER_TEAM_DATA_TABLE = "UserTeamData";

    // USER_TEAM Table Columns names
    /** Unique key for the team data. */
    private static final String TEAM_KEY_COLUMN = "key";
    /** JSON text data for USER _TEAM. */
    private static final String TEAM_JSON_COLUMN = "json";

    ////////////////////////////// END OF USER_TEAM table data ////////////////////////////////////

    ////////////////////////////// BRACKET_MATCH table data ///////////////////////////////////////

    // Bracket match data table name
    private static final String BRACKET_MATCH_DATA_TABLE = "BracketMatchData";

    /**
     * Bracket rows are keyed by the text that BracketMatchData.getKey returns, and migrateToV3
     * also rewrites the copy of that key stored inside the JSON column.
     */
    private static final String BRACKET_KEY_COLUMN = "key";
    /**
     * Holds System.currentTimeMillis() from the last save or update made while the bracket was
     * active, or 0 when it was first saved inactive; loadLatestBracket sorts on it and ignores a
     * newest value of 0.
     */
    private static final String DATE_COLUMN = "date";
    private static final String BRACKET_JSON_COLUMN = "json";

    ////////////////////////////// END OF BRACKET_MATCH table data ////////////////////////////////

    public CricketDatabaseHelper(Context context) {
        // SQLiteOpenHelper compares DB_VERSION with the stored version on the first
        // getReadableDatabase or getWritableDatabase call and then runs onCreate or onUpgrade as
        // needed.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Adds the league column and inserts the league id "1" into the stored keys.
     */
    private void migrateToV3(SQLiteDatabase db) {
        // Existing user rows get league 1 in the next statement, since the added column would
        // otherwise be NULL for them.
        db.execSQL("ALTER TABLE " + USERS_TABLE + " ADD COLUMN " + LEAGUE_ID_COLUMN + " INTEGER");
        db.execSQL("UPDATE " + USERS_TABLE + " SET " + LEAGUE_ID_COLUMN + "=1;");
        // Each team key gains a league segment after its first underscore: replaceFirst("_",
        // "_1_") turns a key such as "5_7" into "5_1_7", while a key with no underscore is written
        // back unchanged.
        Cursor c = db.query(USER_TEAM_DATA_TABLE, new String[] { TEAM_KEY_COLUMN }, null,
                null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String key = c.getString(0);
                // update key
                db.execSQL("UPDATE " + USER_TEAM_DATA_TABLE + " SET " + TEAM_KEY_COLUMN + " = ?"
                        + " WHERE " + TEAM_KEY_COLUMN + " = ?;",
                        new Object[] { key.replaceFirst("_", "_1_"), key });
                c.moveToNext();
            }
        }
        c.close();
        // Bracket rows need both the key column and the "key" field inside the JSON rewritten, so
        // that loadBracketMatch finds the row under the new key and the parsed object reports that
        // same key.
        c = db.query(BRACKET_MATCH_DATA_TABLE, new String[] { BRACKET_KEY_COLUMN,
                BRACKET_JSON_COLUMN }, null, null, null, null, null, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                String key = c.getString(0);
                // In the JSON, the pattern captures "key":" plus the leading digits and the first
                // underscore; in the replacement "$11_" Java reads group 1 followed by the literal
                // "1_" because the pattern has only one group, so "key":"5_7" becomes
                // "key":"5_1_7", matching the new row key.
                String json = c.getString(1);
                // update key
                db.execSQL("UPDATE " + BRACKET_MATCH_DATA_TABLE + " SET " + BRACKET_KEY_COLUMN
                        + " = ?, " + BRACKET_JSON_COLUMN + " = ?"
                        + " WHERE " + BRACKET_KEY_COLUMN + " = ?;",
                        new Object[] { key.replaceFirst("_", "_1_"),
                                json.replaceFirst("(\"key\":\"\\d+_)", "$11_"), key });
                c.moveToNext();
            }
        }
        c.close();
    }


    /**
     * Whether the bracket has a started match, optionally ignoring head to head tournaments.
     */
    private boolean isActive(BracketMatchData bracket, boolean skipHeadToHead) {
        // With skipHeadToHead true, head-to-head brackets count as inactive; otherwise the bracket
        // must hold a match whose status is anything but NOT_STARTED. Because of short-circuiting,
        // isHeadToHead and its game-data lookup run only when skipHeadToHead is true.
        return (!skipHeadToHead || !isHeadToHead(bracket)) && bracket.hasMatch()
                && bracket.getMatch().getState().getStatus() != MatchStatus.NOT_STARTED;
    }

    /**
     * Strings of two characters or fewer, such as "{}", are treated as no data; any exception from
     * parsing or from the UserTeam constructor is printed and yields null, so callers see a
     * corrupt row the same way as a missing one.
     */
    private UserTeam parseTeamData(String json) {
        UserTeam data = null;
        if (json != null && json.length() > 2) {
            try {
                JSONObject jsonData = new JSONObject(json);
                data = new UserTeam(jsonData);
            } catch (Exception ex) {
                ex.printStackTrace();
                data = null;
            }
        }
        return data;
    }

    /**
     * Follows the same rules as parseTeamData, producing a BracketMatchData or null.
     */
    private BracketMatchData parseBracketMatch(String json) {
        BracketMatchData data = null;
        if (json != null && json.length() > 2) {
            try {
                JSONObject jsonData = new JSONObject(json);
                data = new BracketMatchData(jsonData);
            } catch (Exception ex) {
                ex.printStackTrace();
                data = null;
            }
        }
        return data;
    }

    /**
     * Looks up the tournament id encoded in the bracket key within the current profile's league
     * and checks its type; a bracket without a match is reported as not head to head without any
     * lookup.
     */
    private boolean isHeadToHead(BracketMatchData bracket) {
        if (bracket.hasMatch()) {
            int tournamentId = BracketMatch.parseTournamentId(bracket.getKey());
            League league = CricketApplication.getGameData().getProfile().getLeague();
            Tournament tournament = CricketApplication.getGameData().getSectionById(league,
                    tournamentId);
            return tournament.getType() == TournamentType.HEAD_TO_HEAD;
        }
        return false;
    }

    /**
     * Load the current user.
     */
    public Player2 loadUser() {
        // Reads the first row of the Users table with no ORDER BY, so if several rows exist SQLite
        // decides which one comes back; returns null when the table is empty. Columns reach
        // Player2 in the order id, balls, league id, team id, matching its constructor.
        Player2 user = null;
        SQLiteDatabase db = this.getReadableDatabase();

        // load data from the table
        Cursor cursor = db
                .query(USERS_TABLE, new String[] { ID_COLUMN, BALLS_COLUMN, LEAGUE_ID_COLUMN,
                        TEAM_ID_COLUMN }, null, null, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            user = new Player2(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor
                    .getInt(3));
        }
        cursor.close();
        return user;
    }

    /**
     * Load user by id.
     */
    public Player2 loadUserById(int userId) {
        // The id is the primary key, so at most one row matches; null when none does.
        Player2 user = null;
        SQLiteDatabase db = this.getReadableDatabase();

        // load data from the table
        Cursor cursor = db.query(USERS_TABLE, new String[] { ID_COLUMN, BALLS_COLUMN, LEAGUE_ID_COLUMN, TEAM_ID_COLUMN }, ID_COLUMN + "=?",
                new String[] { String.valueOf(userId) }, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            user = new Player2(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2), cursor.getInt(3));
        }
        cursor.close();
        return user;
    }

    /**
     * Return the team data for the User.
     */
    public UserTeam loadTeamData(String key) {
        // Returns null both when no row has this key and when the stored JSON fails to parse.
        UserTeam data = null;
        SQLiteDatabase db = this.getReadableDatabase();

        // load data from the table
        Cursor cursor = db
                .query(USER_TEAM_DATA_TABLE, new String[] { TEAM_KEY_COLUMN, TEAM_JSON_COLUMN },
                        TEAM_KEY_COLUMN + "=?", new String[] { key }, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String json = cursor.getString(1);
            data = parseTeamData(json);
        }
        cursor.close();
        return data;
    }

    /**
     * Inserts the given user.
     */
    public void saveUser(Player2 user) {
        // SQLiteDatabase.insert returns -1 instead of throwing when the id already exists, so
        // saving an existing user leaves the old row in place; updateUser is the way to change it.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ID_COLUMN, user.getId());
        values.put(BALLS_COLUMN, user.getBalls());
        values.put(LEAGUE_ID_COLUMN, user.getLeagueId());
        values.put(TEAM_ID_COLUMN, user.getTeamId());

        // Inserting Row
        db.insert(USERS_TABLE, null, values);
    }

    /**
     * Saves the given user team data.
     */
    public void saveTeamData(UserTeam data) {
        // Inserts only: a key that is already stored makes the insert fail quietly and the old
        // JSON stays, so later changes go through updateTeamData.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TEAM_KEY_COLUMN, data.getKey());
        values.put(TEAM_JSON_COLUMN, JsonFiles.toJsonString(data, ""));

        // Inserting Row
        db.insert(USER_TEAM_DATA_TABLE, null, values);
    }

    /**
     * Saves the given bracket match data.
     */
    public void saveBracketMatch(BracketMatchData data) {
        // An active bracket gets the current time as its date and an inactive one gets 0, which
        // keeps it from being chosen by loadLatestBracket; a duplicate key fails the insert as in
        // saveUser.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BRACKET_KEY_COLUMN, data.getKey());
        values.put(DATE_COLUMN, isActive(data, true) ? System.currentTimeMillis() : 0);
        values.put(BRACKET_JSON_COLUMN, JsonFiles.toJsonString(data, ""));

        // Inserting Row
        db.insert(BRACKET_MATCH_DATA_TABLE, null, values);
    }

    /**
     * Updates the user record.
     */
    public int updateUser(Player2 user) {
        // The id is only the match condition and is never rewritten; the return value is the
        // number of rows changed, 0 when the user row does not exist.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BALLS_COLUMN, user.getBalls());
        values.put(LEAGUE_ID_COLUMN, user.getLeagueId());
        values.put(TEAM_ID_COLUMN, user.getTeamId());

        return db.update(USERS_TABLE, values, ID_COLUMN + " = ?",
                new String[] { String.valueOf(user.getId()) });
    }

    /**
     * Updates the team data record.
     */
    public int updateTeamData(UserTeam data) {
        // Only the JSON is replaced; the key stays as stored and the number of changed rows is
        // returned.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TEAM_JSON_COLUMN, JsonFiles.toJsonString(data, ""));

        return db.update(USER_TEAM_DATA_TABLE, values, TEAM_KEY_COLUMN + " = ?",
                new String[] { String.valueOf(data.getKey()) });
    }

    public int updateBracketMatch(BracketMatchData data) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The date is touched only for an active bracket, so an update while inactive keeps
        // whatever timestamp the row already had instead of resetting it to 0.
        if (isActive(data, true)) {
            values.put(DATE_COLUMN, System.currentTimeMillis());
        }
        values.put(BRACKET_JSON_COLUMN, JsonFiles.toJsonString(data, ""));

        return db.update(BRACKET_MATCH_DATA_TABLE, values, BRACKET_KEY_COLUMN + " = ?",
                new String[] { data.getKey() });
    }

    /**
     * Returns the stored match for the given key, otherwise null.
     */
    public BracketMatchData loadBracketMatch(String key) {
        // The date column is selected but only the JSON at index 2 is used; null means no row or
        // unparseable JSON.
        BracketMatchData match = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // load data from the table
        Cursor cursor = db.query(BRACKET_MATCH_DATA_TABLE, new String[] { BRACKET_KEY_COLUMN,
                DATE_COLUMN, BRACKET_JSON_COLUMN }, BRACKET_KEY_COLUMN + " = ?",
                new String[] { key }, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            String json = cursor.getString(2);
            match = parseBracketMatch(json);
        }
        cursor.close();
        return match;
    }

    /**
     * Delete the user.
     */
    public void deleteUser(Player2 user) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(USERS_TABLE, ID_COLUMN + " = ?", new String[] { String.valueOf(user.getId()) });
    }

    /**
     * Delete the team data for a user.
     */
    public void deleteTeamData(UserTeam data) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(USER_TEAM_DATA_TABLE, TEAM_KEY_COLUMN + " = ?", new String[] { String.valueOf(data.getKey()) });
    }
    
    /**
     * Delete the bracket data.
     */
    public void deleteBracketMatch(BracketMatchData data) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(BRACKET_MATCH_DATA_TABLE, BRACKET_KEY_COLUMN + " = ?", new String[] { String.valueOf(data.getKey()) });
    }

    /**
     * load latest bracket history.
     */
    public SuggestedBracketMatch loadLatestBracket(Player2 player) {
        SuggestedBracketMatch suggested = null;
        // The key from BracketMatch.keyFor is used as a LIKE pattern, where "%" matches any text
        // and "_" matches any one character, so several rows can match; ordering by date
        // descending with limit "1" keeps only the most recently stamped one.
        String key = BracketMatch.keyFor(player.getPlayerTeam());
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(BRACKET_MATCH_DATA_TABLE, new String[] {
                BRACKET_KEY_COLUMN, DATE_COLUMN, BRACKET_JSON_COLUMN }, BRACKET_KEY_COLUMN +
                " LIKE ?", new String[] { key }, null, null, DATE_COLUMN + " DESC", "1");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            long dateValue = cursor.getLong(1);
            // A date of 0 on the newest row means no matching bracket was saved or updated while
            // active, so the result stays empty.
            if (dateValue != 0) {
                String json = cursor.getString(2);
                // A row whose JSON fails to parse hands null to the SuggestedBracketMatch
                // constructor.
                BracketMatchData bracketMatch = parseBracketMatch(json);
                suggested = new SuggestedBracketMatch(bracketMatch);
            }
        }
        cursor.close();
        // Never returns null: callers get an empty SuggestedBracketMatch when no row qualifies.
        return suggested == null ? new SuggestedBracketMatch() : suggested;

    }

    /*
     * (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database
     * .sqlite .SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The JSON columns are declared BLOB, but the save methods write strings, which SQLite
        // stores as text and getString reads back unchanged.
        String CREATE_USERS_TABLE = "CREATE TABLE " + USERS_TABLE + "(" + ID_COLUMN
                + " INTEGER PRIMARY KEY," + BALLS_COLUMN + " INTEGER," + LEAGUE_ID_COLUMN
                + " INTEGER," + TEAM_ID_COLUMN + " INTEGER)";
        db.execSQL(CREATE_USERS_TABLE);
        String CREATE_USER_TEAM_TABLE = "CREATE TABLE " + USER_TEAM_DATA_TABLE + "("
                + TEAM_KEY_COLUMN + " TEXT PRIMARY KEY," + TEAM_JSON_COLUMN + " BLOB)";
        db.execSQL(CREATE_USER_TEAM_TABLE);
        String CREATE_BRACKET_MATCH_TABLE = "CREATE TABLE " + BRACKET_MATCH_DATA_TABLE + "("
                + BRACKET_KEY_COLUMN + " TEXT PRIMARY KEY," + DATE_COLUMN + " INTEGER,"
                + BRACKET_JSON_COLUMN + " BLOB)";
        db.execSQL(CREATE_BRACKET_MATCH_TABLE);
    }

    /*
     * (non-Javadoc)
     * @see
     * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.
     * sqlite .SQLiteDatabase, int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Migrate supported versions, otherwise drop and recreate all tables
        if (newVersion <= DB_VERSION && newVersion >= 2) {
            // Any old version below 3 runs migrateToV3 when the new version lies between 2 and
            // DB_VERSION; a database already at version 3 needs no work.
            if (oldVersion < 3) {
                migrateToV3(db);
            }
        } else {
            // Outside that range every table is dropped and recreated, so all stored users, team
            // data and brackets are lost.
            db.execSQL("DROP TABLE IF EXISTS " + USERS_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + USER_TEAM_DATA_TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + BRACKET_MATCH_DATA_TABLE);

            // Create tables again
            onCreate(db);
        }
    }

}
