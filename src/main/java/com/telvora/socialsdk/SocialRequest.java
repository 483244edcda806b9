package com.telvora.socialsdk;

import android.os.Bundle;

public class SocialRequest {
    public int resultCode;
    public boolean requiresAuth;
    public Bundle params;
    public Bundle extras;
    public int maxRetries;

    public SocialRequest() {

        params = new Bundle();
        extras = new Bundle();
        // Both bundles start empty rather than null, and retries default to three.
        this.maxRetries = 3;
    }
}
