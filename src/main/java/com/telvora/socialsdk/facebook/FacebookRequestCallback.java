/*
 * Turns request outcomes into sign-in callback events and delivers them on the activity's UI
 * thread. Every error overload goes through one helper that posts an ErrorRunnable. A completed
 * reply is handled in one of two ways. If it signals revoked permission, the stored session is
 * cleared first and then a PermissionRevokedRunnable is posted. Otherwise the reply is wrapped in
 * a Bundle for SuccessRunnable, and the runnables read the package-private listener field.
 */
package com.telvora.socialsdk.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.telvora.socialsdk.RevocableSignInCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class FacebookRequestCallback implements RequestListener {

	final AbstractFacebookSession owner;
	RevocableSignInCallback listener;
	private Activity activity;

	public FacebookRequestCallback(AbstractFacebookSession owner,
			Activity activity, RevocableSignInCallback callback) {
		super();
		this.owner = owner;
		listener = callback;
		this.activity = activity;
	}

	private void notifyError(final Exception e) {
		activity.runOnUiThread(new ErrorRunnable(this, e));
	}

	@Override
	public void onError(FacebookException error, Object state) {
		notifyError(error);
	}

	@Override
	public void onError(FileNotFoundException error, Object state) {
		notifyError(error);

	}

	@Override
	public void onError(IOException error, Object state) {
		notifyError(error);

	}

	@Override
	public void onComplete(String reply, Object state) {
		final Bundle bundle = new Bundle();
		bundle.putCharSequence("response", reply);
		// Matching is case-sensitive and the reply must be non-null. For example, a reply
		// containing "user logged out" takes the revoked branch and never reaches onSuccess.
		if (reply.contains("not authorized") || reply.contains("logged out")) {
			try {
				// A failure here is swallowed so the listener still hears of the revocation.
				owner.authorizer.clearSession(owner.context);
			} catch (Exception e) {
				// ignore failures while clearing the session
			}
			Runnable runnable = new PermissionRevokedRunnable(this);
			activity.runOnUiThread(runnable);

		} else {

			SuccessRunnable successRunnable = new SuccessRunnable(this, bundle);
			activity.runOnUiThread(successRunnable);
		}
	}

	@Override
	public void onError(MalformedURLException error, Object state) {
		notifyError(error);

	}

	
}
