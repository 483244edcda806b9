package com.telvora.socialsdk;

/**
 * Holds the ProviderUris the app hands in; until then the default authority applies.
 */
public final class ProviderRegistry {
	private static final ProviderRegistry instance = new ProviderRegistry();
	private ProviderUris uris = new ProviderUris();

	public static ProviderRegistry getInstance() {
		return instance;
	}

	public void setConstants(ProviderUris uris) {
		this.uris = uris;
	}

	public ProviderUris getUris() {
		return uris;
	}
}
