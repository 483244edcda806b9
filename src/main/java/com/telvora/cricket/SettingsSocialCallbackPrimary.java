/*
 * Answers a social sign-in or share attempt started from the settings screen. Every outcome ends
 * in onShareComplete, so the screen is released whether the attempt succeeded, failed, was
 * cancelled or had its permission revoked. Only an error also shows a short toast.
 */
package com.telvora.cricket;

import android.os.Bundle;
import android.widget.Toast;

import com.app.resources.StringRes;
import com.telvora.socialsdk.RevocableSignInCallback;

class SettingsSocialCallbackPrimary implements RevocableSignInCallback {
	
	final SettingsActivity activity;
	
	SettingsSocialCallbackPrimary(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Bundle bundle) {
		activity.onShareComplete();
	}

	@Override
	public void onError(Exception exception) {
		Toast.makeText(activity, StringRes.an_error_occurred, Toast.LENGTH_SHORT).show();
		activity.onShareComplete();
	}

	@Override
	public void onCancel() {
		activity.onShareComplete();
	}

	@Override
	public void onPermissionRevoked() {
		activity.onShareComplete();
	}
}
