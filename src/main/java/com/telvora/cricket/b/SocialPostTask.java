/*
 * Base callback for one social post. A subclass supplies performPost, which starts the sign-in and
 * publish with this object as the callback, and getDataManager, which supplies post history. The
 * sign-in callbacks may arrive off the UI thread, so each outcome is passed to runOnUiThread as a
 * runnable that reads this task's fields. On success, cancellation or failure the runnable
 * dismisses progressDialog, and on a revoked permission the task first retries once when allowed.
 */
package com.telvora.cricket.b;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.telvora.cricket.AppConstants;
import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.RevocableSignInCallback;
import com.telvora.socialsdk.SocialRequest;

abstract class SocialPostTask implements RevocableSignInCallback {
	final SocialShareActivity outer;
	ProgressDialog progressDialog;
	boolean allowRetry;
	boolean cancellable;
	SocialRequest postData;
	Activity activity;
	Bundle params;
	/**
	 * Holds the request's ball reward, which PostSucceededRunnable credits and broadcasts.
	 */
	int requestCode;
	/**
	 * Counts retries after a revoked permission; with allowRetry set, only the first revocation
	 * leads to a retry.
	 */
	int retryCount;
	String methodName;

	abstract PostHistory getDataManager();

	public SocialPostTask(SocialShareActivity outer, Activity activity, SocialRequest postData,
                          String methodName, Bundle params,
                          int requestCode, boolean allowRetry, ProgressDialog progressDialog, boolean cancellable) {
		this.outer = outer;
		this.retryCount = 0;
		this.activity = activity;
		this.postData = postData;
		this.methodName = methodName;
		this.params = params;
		this.requestCode = requestCode;
		this.allowRetry = allowRetry;
		this.progressDialog = progressDialog;
		this.cancellable = cancellable;
	}
	
	abstract void performPost();
	
	/**
	 * The failure broadcast echoes EXTRA_TIMESTAMP from the params, or 0 when the params lack it,
	 * so a receiver can match it to the request it sent.
	 */
	protected void sendFailureBroadcast() {
		Intent intent = new Intent(AppConstants.ACTION_SOCIAL_POST_FAILED);
		intent.putExtra(
				AppConstants.EXTRA_TIMESTAMP,
                params.getLong(
                        AppConstants.EXTRA_TIMESTAMP,
                        0
                )
		);
		this.activity.sendBroadcast(intent);
	}

	@Override
	public void onCancel() {
		this.activity.runOnUiThread(new PostCancelledRunnable(this));
	}

	@Override
	public void onError(Exception e) {
		activity.runOnUiThread(new PostFailedRunnable(this));
	}

	@Override
	public void onPermissionRevoked() {
		// For example, the first revocation with allowRetry true calls performPost and raises
		// retryCount to 1. A second revocation, or any revocation when allowRetry is false, shows
		// the toast instead.
		if (this.retryCount == 0 && allowRetry) {
			performPost();
			this.retryCount++;
		}
		else {
			this.activity.runOnUiThread(
					new PermissionRevokedRunnable(this)
			);
		}
	}

	@Override
	public void onSuccess(Bundle result) {
		this.activity.runOnUiThread(
				new PostSucceededRunnable(this)
		);
	}
}
