/*
 * Sign-in callback for the Twitter path of SocialLoginActivity. On success it ignores the returned
 * parameters and publishes the pending action with the pending parameters and callback through
 * TwitterFeed. Errors, cancellation and revocation go unchanged to the callback passed in, which
 * SocialLoginActivity sets to the same callback the pending login holds.
 */
package com.telvora.ui;

import android.os.Bundle;

import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.twitter.TwitterFeed;

class ServiceLoginCallback implements RevocableSignInCallback {

	final SocialLoginActivity activity;
	final TwitterFeed twitter;
	final PendingLogin pending;
	final RevocableSignInCallback callback;

	ServiceLoginCallback(SocialLoginActivity activity,
			TwitterFeed twitter, PendingLogin pending,
			RevocableSignInCallback callback) {
		this.activity = activity;
		this.twitter = twitter;
		this.pending = pending;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Bundle parameters) {
		twitter.publish(activity, pending.action, pending.parameters, pending.callback);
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
