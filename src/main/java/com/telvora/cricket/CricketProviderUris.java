package com.telvora.cricket;

import com.telvora.socialsdk.ProviderUris;

/**
 * The social data provider's authority as the manifest declares it.
 */
public class CricketProviderUris extends ProviderUris {

	@Override
	protected String getAuthority() {
		return "com.telvora.cricket.socialdata";
	}
}
