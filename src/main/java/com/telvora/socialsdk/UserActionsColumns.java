/*
 * Names the columns of the useractionsdata table and its MIME type; the names must match the table
 * created in SocialDataDbHelper.
 */
package com.telvora.socialsdk;

import android.provider.BaseColumns;

public interface UserActionsColumns extends BaseColumns {

    String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.hitwicketcricket.useractionsdata";

    String ID_COLUMN = "_id";                                   //unique ID
    String SOCIAL_NETWORK_CODE = "socialnetworkcode";
    String POST_ID = "postid";
    String TIMESTAMP = "timestamp";
    String NEXT_POST_TIMESTAMP = "nextposttimestamp";
    /**
     * The provider's insert fills this from the network code and post id joined by an underscore;
     * it is UNIQUE in the table.
     */
    String NETWORK_POST_ID_COMPOSITE = "networkpostidcomposite";
}
