/*
 * Sign-in callback for the Google Plus path of SocialLoginActivity. On success it ignores the
 * returned parameters and publishes the pending action with the pending parameters and callback.
 * Errors, cancellation and revocation go unchanged to the callback passed in, which
 * SocialLoginActivity sets to the same callback the pending login holds.
 */
package com.telvora.ui;

import android.os.Bundle;

import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.gplus.GPlusProvider;

class DialogLoginCallback implements RevocableSignInCallback {

	final SocialLoginActivity activity;
	final GPlusProvider gplus;
	final PendingLogin pending;
	final RevocableSignInCallback callback;

	DialogLoginCallback(SocialLoginActivity activity,
			GPlusProvider gplus, PendingLogin pending,
			RevocableSignInCallback callback) {
		this.activity = activity;
		this.gplus = gplus;
		this.pending = pending;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Bundle parameters) {
		gplus.publish(activity, pending.action, pending.parameters, pending.callback);
	}

	@Override
	public void onError(Exception error) {
		callback.onError(error);
	}

	@Override
	public void onCancel() {
		callback.onCancel();
	}

	@Override
	public void onPermissionRevoked() {
		callback.onPermissionRevoked();
	}
}
