/*
 * Holds string keys for Graph request parameters and paths such as ME and FEED. It also holds
 * intent action names for like, comment, post and invite, and the preferences file name that
 * AbstractFacebookSession passes to getSharedPreferences.
 */
package com.telvora.socialsdk.facebook;

public class FacebookConstants {
	
	/**
	 * Unlike the other parameter keys, this value is upper case.
	 */
	public static final String MESSAGE = "MESSAGE";
	
	public static final String DESCRIPTION = "description";
	public static final String LINK = "link";
	public static final String NAME = "name";
	public static final String CAPTION = "caption";
	public static final String PICTURE = "picture";
	public static final String IMAGE = "image";
	public static final String ME = "me";
	public static final String FEED = "feed";
	public static final String LIKES = "likes";
	public static final String COMMENTS = "comments";
	public static final String ID = "id";
	public static final String TO = "to";
	public static final String FROM = "from";
	public static final String GRAPH_ENDPOINT = "graph_endpoint";
		
	
	/**
	 * This action lacks the ".facebook" segment that the other three actions carry, so receivers
	 * should match on these constants rather than on a shared prefix.
	 */
	public static final String ACTION_LIKE ="com.telvora.socialsdk.intent.action.ACTION_LIKE";
	public static final String ACTION_COMMENT = "com.telvora.socialsdk.intent.facebook.action.ACTION_COMMENT";
	public static final String ACTION_POST = "com.telvora.socialsdk.intent.facebook.action.ACTION_POST";
	public static final String ACTION_INVITE = "com.telvora.socialsdk.intent.facebook.action.ACTION_INVITE";
	/**
	 * Opened with MODE_PRIVATE by getPreferences.
	 */
	public static final String FACEBOOK_PREFERENCES = "com.telvora.socialsdk.FACEBOOK_PREFERENCES";
}
