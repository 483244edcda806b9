/*
 * Re-posts each sign-in event to the activity's UI thread, wrapping it in a GPlus runnable that
 * calls this object's listener field. Revocation also clears the provider's token before posting.
 */
package com.telvora.socialsdk.gplus;

import android.app.Activity;
import android.os.Bundle;

import com.telvora.socialsdk.RevocableSignInCallback;

final class UiThreadCallback implements RevocableSignInCallback {

	final GPlusProvider provider;
	RevocableSignInCallback listener;
	private Activity activity;

	public UiThreadCallback(GPlusProvider gPlusProvider, Activity activity,
			RevocableSignInCallback callback) {
		provider = gPlusProvider;
		this.listener = callback;
		this.activity = activity;
	}

	@Override
	public void onSuccess(final Bundle reply) {
		Runnable runnable = new GPlusSuccessRunnable(this, reply);
		activity.runOnUiThread(runnable);
	}

	@Override
	public void onError(final Exception error) {
		Runnable runnable = new GPlusErrorRunnable(this, error);
		activity.runOnUiThread(runnable);
	}

	@Override
	public void onCancel() {
		Runnable runnable = new GPlusCancelRunnable(this);
		activity.runOnUiThread(runnable);
	}

	@Override
	public void onPermissionRevoked() {
		try {
			// Clearing failures are swallowed so the revocation still reaches the listener.
			provider.session.clearToken(provider.context);
		} catch (Exception e) {
			// ignore failures while clearing the token
		}
		Runnable runnable = new GPlusRevokedRunnable(this);
		activity.runOnUiThread(runnable);

	}
		
	
}
