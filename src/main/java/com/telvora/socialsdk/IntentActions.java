/*
 * Defines intent action strings for Facebook, Twitter and Google+ token renewal and logout, and
 * for social data retrieval, each under the package's intent.action prefix. Senders and receivers
 * must use the exact text, because intent filters match actions exactly.
 */
package com.telvora.socialsdk;

public class IntentActions {
	
	public static final String ACTION_FACEBOOK_TOKEN_RENEWAL_SUCCESSFUL = "com.telvora.socialsdk.intent.action.ACTION_FACEBOOK_TOKEN_RENEWAL_SUCCESSFUL";
	public static final String ACTION_FACEBOOK_LOGOUT = "com.telvora.socialsdk.intent.action.ACTION_FACEBOOK_LOGOUT";
	
	public static final String ACTION_TWITTER_TOKEN_RENEWAL_SUCCESSFUL = "com.telvora.socialsdk.intent.action.ACTION_TWITTER_TOKEN_RENEWAL_SUCCESSFUL";
	public static final String ACTION_TWITTER_LOGOUT = "com.telvora.socialsdk.intent.action.ACTION_TWITTER_LOGOUT";
	
	public static final String ACTION_GPLUS_TOKEN_RENEWAL_SUCCESSFUL = "com.telvora.socialsdk.intent.action.ACTION_GPLUS_TOKEN_RENEWAL_SUCCESSFUL";
	public static final String ACTION_GPLUS_LOGOUT = "com.telvora.socialsdk.intent.action.ACTION_GPLUS_LOGOUT";
	
	/**
	 * Not final, so unlike the six constants above it is read from this class at run time and not
	 * copied into callers.
	 */
	public static String ACTION_RETRIEVE_ALL_SOCIAL_DATA = "com.telvora.socialsdk.intent.action.ACTION_RETRIEVE_ALL_SOCIAL_DATA";
	
	public static String ACTION_RETRIEVE_FACEBOOK_USER_DATA = "com.telvora.socialsdk.intent.action.ACTION_RETRIEVE_FACEBOOK_USER_DATA";
	public static String ACTION_RETRIEVE_FACEBOOK_USER_DATA_COMPLETE = "com.telvora.socialsdk.intent.action.ACTION_RETRIEVE_FACEBOOK_USER_DATA_COMPLETE";
}
