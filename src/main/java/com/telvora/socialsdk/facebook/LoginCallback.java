/*
 * Receives the outcome of FacebookApi.authorize: success values, a dialog error, a request error,
 * or a cancellation.
 */
package com.telvora.socialsdk.facebook;

import android.os.Bundle;

public interface LoginCallback {

	public abstract void onSuccess(Bundle values);

	public abstract void onDialogError(ApiException e);

	public abstract void onRequestError(FacebookException facebookException);

	public abstract void onCancel();
}
