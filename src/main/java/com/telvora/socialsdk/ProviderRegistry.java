package com.telvora.socialsdk;

/**
 * Holds the ProviderUris that the app's settings class hands out; plain ProviderUris until then.
 */
public class ProviderRegistry {

	private static ProviderRegistry instance;

	private ProviderUris uris = new ProviderUris();

	public static synchronized ProviderRegistry getInstance() {
		if (instance == null) {
			instance = new ProviderRegistry();
		}
		return instance;
	}

	public void setUris(ProviderUris uris) {
		this.uris = uris;
	}

	public ProviderUris getUris() {
		return uris;
	}
}
