/*
 * Builds the content URIs for the social-network-data and user-actions tables from one authority.
 * Subclasses supply the authority by overriding getAuthority, and when it returns null, as in this
 * base class, DEFAULT_AUTHORITY is used.
 */
package com.telvora.socialsdk;

import android.net.Uri;

public class ProviderUris {

	protected String getAuthority(){
		return null;
	}

	public static final String ID_KEY = "id";
	public static final String POSTED_IDS_PREF_KEY = "com.telvora.socialsdk.ACTION_PERFORMED_IDS";
	public static final String DEFAULT_AUTHORITY = "this.means.that.the.datamanager.registry.happened.after";

	public final String getAuthorityOrDefault(){
		String authority = getAuthority();
		if (authority == null) {
			return DEFAULT_AUTHORITY;
		} else {
			return authority;
		}
	}

	public final Uri getNetworkDataUri(){
		return Uri.parse("content://" + getAuthorityOrDefault() + "/socialnetworkdata");
	}

	public final Uri getUserActionsUri(){
		return Uri.parse("content://" + getAuthorityOrDefault() + "/useractionsdata");
	}


}
