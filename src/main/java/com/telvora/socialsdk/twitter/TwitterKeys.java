/*
 * Shared constant names for Twitter. The three METHOD_ values are the actions TwitterPublishTask
 * accepts, and METHOD_KEY is the request-param key that holds one of them. The remaining keys name
 * Bundle entries, and PREFERENCES_NAME is the file that TwitterFeed.getPreferences opens.
 */
package com.telvora.socialsdk.twitter;

public class TwitterKeys {

	public static final String PREFERENCES_NAME = "com.telvora.socialsdk.TWITTER_PREFERENCES";
	public static final String METHOD_UPDATE_STATUS = "method_update_status";
	public static final String METHOD_RETWEET = "method_retweet";
	public static final String METHOD_CREATE_FRIENDSHIP = "method_create_friendship";
	public static final String METHOD_KEY = "twitter_method";

	public static final String HANDLE_KEY = "twitter_handle";
	public static final String ID_KEY = "id";
	public static final String LINK_KEY = "link";
	public static final String PIC_LINK_KEY = "pic_link";
	public static final String MESSAGE_KEY = "MESSAGE";
	public static final String IMAGE_KEY = "image";
	public static final String NAME_KEY = "name";
	public static final String ACTION_IDS_KEY = "com.telvora.socialsdk.ACTION_PERFORMED_IDS";


}
