package com.telvora.socialsdk.gplus;

import android.text.TextUtils;

/**
 * Field names are matched case-sensitively. FIELD_MESSAGE is upper case, while the others are
 * lower case.
 */
public class GPlusConstants {

	/** The message key **/
	public static final String FIELD_MESSAGE = "MESSAGE";

	/** The ID field **/
	public static final String FIELD_ID = "id";

	/** The link field **/
	public static final String FIELD_LINK = "link";

	/** The picture field **/
	public static final String FIELD_PICTURE = "picture";

	/** The name field **/
	public static final String FIELD_NAME = "name";

	/** The picture link field **/
	public static final String FIELD_PIC_LINK = "pic_link";

	/** The key used in the Bundle **/
	public static final String METHOD_KEY = "gplus_method";

	/** The method used for posting an activity on g+ **/
	public static final String METHOD_SHARE = "method_share";

	/** The method used for posting an +1 activity on g+ **/
	public static final String METHOD_PLUS1 = "method_plus1";

	/**
	 * Name of the shared preferences.
	 */

	public static final String PREFERENCES_NAME = "com.telvora.socialsdk.GPLUS_PREFERENCES";

	/**
	 * OAUTH2 keyword prepended to the scopes.
	 */
	public static final String OAUTH2_PREFIX = "oauth2:";

	/**
	 * The scopes requested from the user. Only the Moments write scope is
	 * used.
	 */
	public static final String PLUS_MOMENTS_SCOPE = "https://www.googleapis.com/auth/plus.moments.write";
	/**
	 * SCOPE_STRING joins these entries with single spaces after the "oauth2:" prefix. With one
	 * entry, the prefix is followed directly by the scope, with no space.
	 */
	public static final String[] SCOPES = { PLUS_MOMENTS_SCOPE };

	/**
	 * The OAuth2 scope string.
	 */
	public static final String SCOPE_STRING = OAUTH2_PREFIX
			+ TextUtils.join(" ", SCOPES);

	/**
	 * Request code.
	 */
	public static final int REQUEST_CODE = 10001;
}
