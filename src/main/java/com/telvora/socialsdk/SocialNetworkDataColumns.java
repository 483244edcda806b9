/*
 * Names the columns of the socialnetworkdata table and its MIME type; the names must match the
 * table created in SocialDataDbHelper.
 */
package com.telvora.socialsdk;

import android.provider.BaseColumns;

public interface SocialNetworkDataColumns extends BaseColumns{

    /**
     * getType in the provider returns this type for the table URI.
     */
    String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.hitwicketcricket.socialnetworkdata";

    String ID_COLUMN = "_id";               //unique ID
    String SOCIAL_NETWORK_CODE = "socialnetworkcode";
    String TIMESTAMP = "timestamp";
    String RAW_DATA = "rawdata";
    String DATA_TYPE = "datatype";
    String RESULT_CODE = "resultcode";
    String REASON_CODE = "reasoncode";
}
