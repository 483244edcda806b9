/*
 * Serves two SQLite tables, social network data and user actions, through the content provider
 * calls query, insert, update, delete and getType. Each call first makes sure that a UriMatcher
 * and two projection maps exist, and builds them on demand if the ProviderInitTask posted by
 * onCreate has not run yet. The matcher turns a URI into one of two codes that select the table.
 * Storage goes through SocialDataDbHelper, and writes notify the content resolver so that
 * observers of the URI can refresh. An insert into user actions builds a network_post composite
 * key and falls back to an update when the insert returns -1.
 */
package com.telvora.socialsdk;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;

public class SocialDataContentProvider extends ContentProvider{

    private static final String TAG = "SocialDataContentProvider";

    private static final String DATABASE_NAME = "socialnetworkdata.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * These names must match the tables created in SocialDataDbHelper.
     */
    private static final String SOCIAL_DATA_TABLE = "socialnetworkdata";
    private static final String USER_ACTIONS_TABLE = "useractionsdata";

    /**
     * Set in onCreate and read by every query and write method.
     */
    private SocialDataDbHelper dbHelper;
    /**
     * volatile, so a matcher published by initUriMatcher on one thread is visible to threads
     * calling query and the other methods; it stays null until the first build.
     */
    private volatile UriMatcher uriMatcher;

    /**
     * Codes the matcher returns for the two table paths; any other URI matches as
     * UriMatcher.NO_MATCH, and the methods then throw IllegalArgumentException.
     */
    private static final int SOCIAL_DATA_CODE = 1;
    private static final int USER_ACTIONS_CODE = 2;

    /**
     * Maps each column name to itself for SQLiteQueryBuilder, so only the listed columns are
     * mapped and a null projection returns exactly those columns; volatile for the same reason as
     * uriMatcher.
     */
    private volatile HashMap socialDataProjection;
    private volatile HashMap userActionsProjection;

    /**
     * Builds the matcher on the calling thread when the delayed task has not run yet. Two threads
     * can both see null and both build; each builds the same mappings from the registry, and
     * whichever publishes last wins.
     */
    private void ensureInitialized(){
        if(uriMatcher == null){
            initUriMatcher();
        }
    }

    @Override
    public boolean onCreate() {

        // post a task to initialize the Uri matcher after two seconds
        Handler concurrentHandler = new Handler();
        // new Handler() binds to the looper of the calling thread, which is the main thread for
        // onCreate, so the task runs there about 2000 ms later. If a call arrives earlier,
        // ensureInitialized builds the matcher first, and this task later builds and publishes it
        // again.
        concurrentHandler.postDelayed(new ProviderInitTask(this), 2000);

        // Creating the helper does not open the database; the file is opened or created on the
        // first call to getReadableDatabase or getWritableDatabase.
        dbHelper = new SocialDataDbHelper(getContext());
        return true;
    }

    /**
     * Builds the matcher and both maps in locals and only then assigns them to the volatile
     * fields.
     */
    final void initUriMatcher(){

        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        // The authority is read from the registry at build time; a URI with any other authority
        // falls to NO_MATCH.
        String providerAuthority = ProviderRegistry.getInstance().getUris().getAuthorityOrDefault();

        // Paths are exact and have no wildcard, so a URI with a row id appended, such as
        // authority/useractionsdata/5, does not match and is rejected.
        uriMatcher.addURI(providerAuthority, "socialnetworkdata", SOCIAL_DATA_CODE);
        uriMatcher.addURI(providerAuthority, "useractionsdata", USER_ACTIONS_CODE);

        HashMap socialDataProjection = new HashMap();
        socialDataProjection.put(SocialNetworkDataColumns.ID_COLUMN, SocialNetworkDataColumns.ID_COLUMN);
        socialDataProjection.put(SocialNetworkDataColumns.TIMESTAMP, SocialNetworkDataColumns.TIMESTAMP);
        socialDataProjection.put(SocialNetworkDataColumns.RAW_DATA, SocialNetworkDataColumns.RAW_DATA);

        HashMap userActionsProjection = new HashMap();
        userActionsProjection.put(UserActionsColumns.ID_COLUMN, UserActionsColumns.ID_COLUMN);
        userActionsProjection.put(UserActionsColumns.POST_ID, UserActionsColumns.POST_ID);
        userActionsProjection.put(UserActionsColumns.TIMESTAMP, UserActionsColumns.TIMESTAMP);
        userActionsProjection.put(UserActionsColumns.NEXT_POST_TIMESTAMP, UserActionsColumns.NEXT_POST_TIMESTAMP);
        userActionsProjection.put(UserActionsColumns.NETWORK_POST_ID_COMPOSITE, UserActionsColumns.NETWORK_POST_ID_COMPOSITE);

        // Publish the fully built maps first and the matcher last.
        this.socialDataProjection = socialDataProjection;
        this.userActionsProjection = userActionsProjection;
        // ensureInitialized tests only uriMatcher, so writing it last means any thread that reads
        // it as non-null also sees both maps.
        this.uriMatcher = uriMatcher;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {

        ensureInitialized();
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();

        // Chooses the table and its projection map by URI code; an unknown URI throws before any
        // database is opened.
        switch(uriMatcher.match(uri)){

            case SOCIAL_DATA_CODE: {

                builder.setTables(SOCIAL_DATA_TABLE);
                builder.setProjectionMap(socialDataProjection);
                break;
            }
            case USER_ACTIONS_CODE: {

                builder.setTables(USER_ACTIONS_TABLE);
                builder.setProjectionMap(userActionsProjection);
                break;
            }
            default: {

                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }

        // On first use this may create the database file and run SocialDataDbHelper.onCreate.
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // groupBy and having are null; selection, selectionArgs and sortOrder pass through
        // unchanged.
        Cursor c = builder.query(db, projection, selection, selectionArgs, null,
                                                                            null, sortOrder);

        // The cursor registers for this URI and the URIs below it, so notifications that insert
        // sends for URIs with an appended row id still reach it.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public String getType(Uri uri) {

        ensureInitialized();

        String uriType = null;

        switch(uriMatcher.match(uri)){

            case SOCIAL_DATA_CODE: {

                // Both types are directory MIME types; no single-row type is returned, because row
                // URIs never match.
                uriType = SocialNetworkDataColumns.CONTENT_TYPE;
                break;
            }
            case USER_ACTIONS_CODE: {

                uriType = UserActionsColumns.CONTENT_TYPE;
                break;
            }
            default: {

                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }

        return uriType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {

        ensureInitialized();

        // Validate the requested uri
        if (uriMatcher.match(uri) != SOCIAL_DATA_CODE
                && uriMatcher.match(uri) != USER_ACTIONS_CODE) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }

        ContentValues values;

        switch(uriMatcher.match(uri)){

            case SOCIAL_DATA_CODE: {

                // A null initialValues skips the insert and ends in the SQLException at the end of
                // the method.
                if (initialValues != null) {
                    values = new ContentValues(initialValues);
                } else {
                    break;
                }

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // RAW_DATA is the column SQLite sets to NULL when values is empty. timestamp and
                // resultcode are NOT NULL, so values without them fail, and insert returns -1.
                long rowId = db.insert(SOCIAL_DATA_TABLE, SocialNetworkDataColumns.RAW_DATA, values);


                // insert returns -1 on failure and the new _id on success; AUTOINCREMENT ids start
                // at 1.
                if(rowId > 0){

                    // Appends the new id to the registry's network data URI; for example, id 7
                    // yields that URI followed by /7.
                    Uri socialNetworkUri = ContentUris.withAppendedId(
                            ProviderRegistry.getInstance().getUris().getNetworkDataUri(), rowId);
                    getContext().getContentResolver().notifyChange(socialNetworkUri, null);
                    return socialNetworkUri;
                }

                break;
            }
            case USER_ACTIONS_CODE: {

                if (initialValues == null) {
                    break;
                }

                String newPostCompositeKey;
                StringBuilder stringBuilder = new StringBuilder();
                boolean compositeKeyAvailable = false;

                // The key needs both fields; for example, network code 2 and post id abc give
                // 2_abc.
                if(initialValues.containsKey(UserActionsColumns.POST_ID) &&
                        initialValues.containsKey(UserActionsColumns.SOCIAL_NETWORK_CODE)){

                    compositeKeyAvailable = true;
                    stringBuilder.append(initialValues.getAsString(UserActionsColumns.SOCIAL_NETWORK_CODE));
                    stringBuilder.append('_');
                    stringBuilder.append(initialValues.getAsString(UserActionsColumns.POST_ID));

                    newPostCompositeKey = stringBuilder.toString();
                    // This writes the key into the caller's own ContentValues, before the copy
                    // below is made.
                    initialValues.put(UserActionsColumns.NETWORK_POST_ID_COMPOSITE, newPostCompositeKey);
                }

                // Without both fields there is no key, so no row is written and the method ends in
                // the SQLException.
                if(!compositeKeyAvailable){
                    Log.e(TAG, "Insert failed because couldnt create a networkId_postId composite key");
                    break;
                }

                ContentValues contentValues = new ContentValues(initialValues);
                SQLiteDatabase db = dbHelper.getWritableDatabase();

                // networkpostidcomposite is UNIQUE, so inserting a key that already exists fails,
                // and insert returns -1 instead of throwing.
                long rowId = db.insert(USER_ACTIONS_TABLE, UserActionsColumns.TIMESTAMP, contentValues);

                if(rowId > 0){

                    if (SocialUtils.DEBUG) Log.d(TAG, "Inserting post with composite id [" +
                            contentValues.getAsString(UserActionsColumns.NETWORK_POST_ID_COMPOSITE) + "] into the database");
                    Uri postUri = ContentUris.withAppendedId(
                            ProviderRegistry.getInstance().getUris().getUserActionsUri(), rowId);
                    getContext().getContentResolver().notifyChange(postUri, null);
                    return postUri;
                } else if(rowId == -1){

                    if (SocialUtils.DEBUG) Log.d(TAG, "Post with composite id [" +
                            contentValues.getAsString(UserActionsColumns.NETWORK_POST_ID_COMPOSITE) + "] likely already exists." +
                            "  Trying to do an update instead.");

                    //update when an insert failed
                    int rowsUpdated = db.update(USER_ACTIONS_TABLE, contentValues,
                                        UserActionsColumns.NETWORK_POST_ID_COMPOSITE + "=?",
                                                    new String[] {stringBuilder.toString()});

                    // -1 can also come from a NOT NULL failure, such as a missing
                    // nextposttimestamp; if no row has the key, the update changes 0 rows and this
                    // branch ends in the SQLException.
                    if(rowsUpdated <=0){
                        if (SocialUtils.DEBUG) Log.e(TAG, "Update failed as well. Something bad happened.");
                        break;
                    } else{

                        if (SocialUtils.DEBUG) Log.d(TAG, "Updated row for post with composite id [" +
                                contentValues.getAsString(UserActionsColumns.NETWORK_POST_ID_COMPOSITE) + "] in the database");
                        // Fallback used only if the lookup finds no row; the returned URI would
                        // then end in -1.
                        long updatedRowId = rowId;
                        // update reports only a count, so the _id is read back by the composite
                        // key; the UNIQUE constraint means at most one row matches.
                        Cursor idCursor = db.query(USER_ACTIONS_TABLE, new String[] {UserActionsColumns.ID_COLUMN},
                                UserActionsColumns.NETWORK_POST_ID_COMPOSITE + "=?",
                                new String[] {stringBuilder.toString()}, null, null, null);
                        try {
                            if (idCursor.moveToFirst()) {
                                updatedRowId = idCursor.getLong(0);
                            }
                        } finally {
                            // Closed in finally, so the cursor is released even if reading the id
                            // throws.
                            idCursor.close();
                        }
                        Uri postUri = ContentUris.withAppendedId(
                                ProviderRegistry.getInstance().getUris().getUserActionsUri(), updatedRowId);
                        getContext().getContentResolver().notifyChange(postUri, null);
                        return postUri;
                    }
                }

                // Any rowId that is neither positive nor -1 also falls through to the
                // SQLException.
                break;
            }
            default: {

                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }

        // Every failed path in both cases ends here, so callers get an unchecked
        // android.database.SQLException rather than a null URI.
        throw new SQLException("Failed to insert/update row into " + uri);
    }


    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {

        ensureInitialized();

        // The writable database is opened before the URI is checked, so an unknown URI can still
        // open or create the file before throwing.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;

        switch (uriMatcher.match(uri)) {

            case SOCIAL_DATA_CODE: {

                // A null selection deletes every row in the chosen table.
                count = db.delete(
                        SOCIAL_DATA_TABLE,
                        selection,
                        selectionArgs);
                break;
            }
            case USER_ACTIONS_CODE: {

                count = db.delete(
                        USER_ACTIONS_TABLE,
                        selection,
                        selectionArgs);
                break;
            }
            default: {

                throw new IllegalArgumentException("Unknown URI " + uri);
            }

        }

        // Notifies the URI as given, even when no rows were deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }


    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

        ensureInitialized();

        // As in delete, the database is opened before the URI is validated.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;

        switch (uriMatcher.match(uri)) {
            case SOCIAL_DATA_CODE: {

                count = db.update(SOCIAL_DATA_TABLE, values, selection, selectionArgs);
                break;
            }
            case USER_ACTIONS_CODE: {

                count = db.update(USER_ACTIONS_TABLE, values, selection, selectionArgs);
                break;
            }
            default: {

                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }

        // Notifies the URI as given, whatever the count of changed rows.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
