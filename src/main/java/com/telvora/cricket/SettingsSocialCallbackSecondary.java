/*
 * Reports the end of a settings-screen social attempt exactly as the primary callback does.
 * Success, error, cancellation and permission revocation each end in onShareComplete. An error
 * first shows a short toast with the generic error string, so the user sees that the attempt
 * failed even though the screen is released the same way.
 */
package com.telvora.cricket;

import android.os.Bundle;
import android.widget.Toast;

import com.app.resources.StringRes;
import com.telvora.socialsdk.RevocableSignInCallback;

/**
 * The alternate social callback for {@link SettingsActivity}
 */
class SettingsSocialCallbackSecondary implements RevocableSignInCallback {
	
	final SettingsActivity activity;
	
	SettingsSocialCallbackSecondary(SettingsActivity activity) {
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
