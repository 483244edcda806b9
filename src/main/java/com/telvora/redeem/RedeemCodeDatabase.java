/*
 * Keeps an SQLite history of applied redeem codes, one row per code keyed by the upper-cased,
 * trimmed code text, with type id, units, expiry and the time it was recorded. Rows come from a
 * decoded RedeemCode with VALID status or from a RedeemCodeHistory. They are read back as
 * RedeemCodeHistory objects, either singly by code or as a list with the newest applied first,
 * optionally limited to codes not yet expired.
 */
package com.telvora.redeem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class RedeemCodeDatabase extends SQLiteOpenHelper {

    /**
     * Raising this version makes onUpgrade drop and recreate the table, which loses all stored
     * history.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "HitWicketRedeemCodeDB";
    private static final String TABLE_NAME = "RedeemCodeHistory";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_TYPE_ID = "typeId";
    private static final String COLUMN_UNITS = "units";
    private static final String COLUMN_EXPIRE_DATE = "expireDate";
    private static final String COLUMN_APPLIED_DATE = "appliedDate";

    public RedeemCodeDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Applied both on write and on lookup, so " abc123 " and "ABC123" hit the same row; a null
     * argument throws NullPointerException.
     */
    private String normalizeCode(String code) {
        return code.toUpperCase().trim();
    }

    public RedeemCodeHistory findHistory(String code) {
        RedeemCodeHistory history = null;
        if (code != null) {
            SQLiteDatabase db = this.getReadableDatabase();
            // The column order here fixes the indices 0 to 4 read below.
            Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_ID, COLUMN_TYPE_ID, COLUMN_UNITS, COLUMN_EXPIRE_DATE, COLUMN_APPLIED_DATE}, COLUMN_ID + " = ?", new String[]{normalizeCode(code)}, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // A stored type id with no matching RedeemType becomes a null type.
                history = new RedeemCodeHistory(cursor.getString(0), RedeemType.fromId(cursor.getInt(1)), cursor.getInt(2), cursor.getLong(3), cursor.getLong(4));
            }
            cursor.close();
        }
        return history;
    }

    public List listHistory(boolean activeOnly) {
        List records = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        if (activeOnly) {
            // A row counts as active while its expireDate is at or after now, compared as epoch
            // milliseconds.
            String[] whereArgs = {String.valueOf(System.currentTimeMillis())};
            cursor = db.query(TABLE_NAME, new String[]{COLUMN_ID, COLUMN_TYPE_ID, COLUMN_UNITS, COLUMN_EXPIRE_DATE, COLUMN_APPLIED_DATE}, COLUMN_EXPIRE_DATE + " >= ?", whereArgs, null, null, COLUMN_APPLIED_DATE + " DESC", null);
        } else
            cursor = db.query(TABLE_NAME, new String[]{COLUMN_ID, COLUMN_TYPE_ID, COLUMN_UNITS, COLUMN_EXPIRE_DATE, COLUMN_APPLIED_DATE}, null, null, null, null, COLUMN_APPLIED_DATE + " DESC", null);
        if (cursor != null && cursor.getCount() > 0) {
            // The count check above guarantees that moveToFirst lands on a row, so the do-while
            // adds each row once.
            cursor.moveToFirst();
            do {
                records.add(new RedeemCodeHistory(cursor.getString(0), RedeemType.fromId(cursor.getInt(1)), cursor.getInt(2), cursor.getLong(3), cursor.getLong(4)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return records;
    }

    public void recordRedeemCode(RedeemCode redeemCode) {
        // Only VALID codes are stored; EXPIRED or INVALID ones are ignored without error.
        if (redeemCode != null && redeemCode.getStatus() == RedeemStatus.VALID) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, normalizeCode(redeemCode.getCode()));
            values.put(COLUMN_TYPE_ID, Integer.valueOf(redeemCode.getType().id));
            values.put(COLUMN_UNITS, Integer.valueOf(redeemCode.getUnits()));
            values.put(COLUMN_EXPIRE_DATE, Long.valueOf(redeemCode.getExpirationMillis()));
            values.put(COLUMN_APPLIED_DATE, Long.valueOf(System.currentTimeMillis()));
            // Because the code is the primary key, inserting a code that is already recorded fails
            // in SQLite, and insert returns -1 instead of throwing, so the first applied date is
            // kept.
            db.insert(TABLE_NAME, null, values);
        }
    }

    public void recordHistory(RedeemCodeHistory history) {
        if (history != null) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(COLUMN_ID, normalizeCode(history.getCode()));
            // The history's type must be non-null, since its id is read without a check.
            values.put(COLUMN_TYPE_ID, Integer.valueOf(history.getType().id));
            values.put(COLUMN_UNITS, Integer.valueOf(history.getUnits()));
            values.put(COLUMN_EXPIRE_DATE, Long.valueOf(history.getExpirationDate()));
            values.put(COLUMN_APPLIED_DATE, Long.valueOf(System.currentTimeMillis()));
            db.insert(TABLE_NAME, null, values);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The code is a TEXT PRIMARY KEY; dates are INTEGER epoch milliseconds.
        String sql = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " TEXT PRIMARY KEY," + COLUMN_TYPE_ID + " INTEGER," + COLUMN_UNITS + " INTEGER," + COLUMN_EXPIRE_DATE + " INTEGER," + COLUMN_APPLIED_DATE + " INTEGER)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        this.onCreate(db);
    }

}
