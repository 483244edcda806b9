/*
 * Opens socialnetworkdata.db at version 1 and creates both tables on first open. The table and
 * column names in these statements must match the constants in SocialDataContentProvider,
 * SocialNetworkDataColumns and UserActionsColumns. When the version passed to the constructor
 * rises, both tables are dropped and recreated, so all stored rows are lost.
 */
package com.telvora.socialsdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class SocialDataDbHelper extends SQLiteOpenHelper{

    private static final String SOCIAL_TABLE_CREATE =
            "CREATE TABLE socialnetworkdata ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "socialnetworkcode INTEGER, "
                    + "datatype INTEGER, "
                    + "timestamp INTEGER NOT NULL, "
                    + "rawdata LONGTEXT, "
                    + "resultcode INTEGER NOT NULL, "
                    + "reasoncode INTEGER);";

    /**
     * The UNIQUE networkpostidcomposite column makes a repeated insert of the same key fail; the
     * provider relies on that failure to switch to an update.
     */
    private static final String USER_ACTIONS_TABLE_CREATE =
            "CREATE TABLE useractionsdata ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "socialnetworkcode INTEGER, "
                    + "postid TEXT NOT NULL, "
                    + "timestamp INTEGER NOT NULL, "
                    + "nextposttimestamp INTEGER NOT NULL, "
                    + "networkpostidcomposite TEXT UNIQUE);";

    SocialDataDbHelper(Context context) {
        // null selects the default cursor factory; SQLiteOpenHelper compares this version with the
        // one stored in the file to decide whether to call onCreate or onUpgrade.
        super(context, "socialnetworkdata.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(SOCIAL_TABLE_CREATE);
        db.execSQL(USER_ACTIONS_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS socialnetworkdata");
        db.execSQL("DROP TABLE IF EXISTS useractionsdata");
        onCreate(db);
    }
}
