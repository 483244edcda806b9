/*
 * Wraps a caller's sign-in callback for the provider. Success saves the session, starts
 * DataSyncService with a renewal action, then forwards the reply; errors pass straight through.
 */
package com.telvora.socialsdk.gplus;

import android.content.Intent;
import android.os.Bundle;

import com.telvora.socialsdk.DataSyncService;
import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.SignInCallback;

final class RenewalCallback implements SignInCallback {

	final GPlusProvider provider;
	private RevocableSignInCallback listener;

	public RenewalCallback(GPlusProvider gplusProvider,
			RevocableSignInCallback callback) {
		provider = gplusProvider;
		this.listener = callback;
	}

	@Override
	public void onSuccess(Bundle reply) {
		// Saved before the caller is told, so the token is stored even if the listener throws.
		GPlusSessionStore.saveSession(provider.session, provider.context);
		// Let the service know that token renewal was successful
		Intent intent = DataSyncService.newIntent(provider.context);
		intent.setAction("com.telvora.socialsdk.intent.action.ACTION_GPLUS_TOKEN_RENEWAL_SUCCESSFUL");
		provider.context.startService(intent);
		listener.onSuccess(reply);

	}

	@Override
	public void onCancel() {
		// A cancel is not forwarded as onCancel; the caller receives onError with an "Action
		// Cancelled" exception instead.
		listener.onError(new RuntimeException("Action Cancelled"));
	}

	@Override
	public void onError(Exception e) {
		listener.onError(e);
	}
}
