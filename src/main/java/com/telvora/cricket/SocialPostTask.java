/*
 * Base for one social post attempt that is also its own result callback. A subclass supplies
 * performPost to send the request and getPostHistory. Success, error, cancellation and a final
 * permission revoke each hand this task to a Runnable posted to the activity's UI thread. A revoke
 * on the first attempt can instead trigger a single resend when retryOnRevoke is set.
 */
package com.telvora.cricket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.SocialRequest;

abstract class SocialPostTask implements RevocableSignInCallback {
	/**
	 * Package-private so that code in the package, such as the Runnables handed this task, can
	 * read this state.
	 */
	boolean retryOnRevoke;
	/**
	 * Counts resends after a revoke; the retry below is allowed only while it is 0.
	 */
	int attemptCount;
	SocialRequest request;
	String methodName;
	Bundle params;
	int requestCode;
	Activity activity;
	boolean oneTime;
	final BaseSocialActivity owner;
	
	ProgressDialog progressDialog;
	
	public SocialPostTask(BaseSocialActivity owner, Activity activity, SocialRequest request, String methodName, Bundle params, int requestCode, boolean retryOnRevoke, ProgressDialog dialog, boolean oneTime) {
		this.owner = owner;
		this.attemptCount = 0;
		this.activity = activity;
		this.request = request;
		this.methodName = methodName;
		this.params = params;
		this.requestCode = requestCode;
		this.retryOnRevoke = retryOnRevoke;
		this.progressDialog = dialog;
		this.oneTime = oneTime;
	}


	
	/**
	 * params must be non-null. The timestamp defaults to 0 when it is absent.
	 */
	protected void sendFailedBroadcast() {
		Intent intent = new Intent("com.hitwicketcricket.worlddomination.ACTION_SOCIAL_POST_FAILED");
		intent.putExtra("com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP",
				params.getLong("com.hitwicketcricket.worlddomination.EXTRA_TIMESTAMP", 0));
		activity.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(Bundle bundle) {
		activity.runOnUiThread(new ShareRewardRunnable(this));
	}

	@Override
	public void onError(Exception exception) {
		activity.runOnUiThread(new PublishFailedRunnable(this));
	}

	abstract void performPost();

	abstract PostHistory getPostHistory();

	@Override
	public void onCancel() {
		activity.runOnUiThread(new CancelledRunnable(this));
	}

	@Override
	public void onPermissionRevoked() {
		// Resends once: the first revoke with retryOnRevoke calls performPost and then sets
		// attemptCount to 1, so a second revoke goes to the revoked-permission runnable.
		if (attemptCount == 0 && retryOnRevoke) {
			this.performPost();
			attemptCount++;
		} else {
			activity.runOnUiThread(new RevokedPermissionRunnable(this));
		}
	}
}
