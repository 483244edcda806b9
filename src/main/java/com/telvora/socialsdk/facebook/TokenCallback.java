/*
 * Receives the result of a token-extension attempt: new token values, a request error with a code,
 * or a general token error.
 */
package com.telvora.socialsdk.facebook;

import android.os.Bundle;

public interface TokenCallback {

	public abstract void onSuccess(Bundle values);

	public abstract void onRequestError(FacebookException e);

	public abstract void onTokenError(Error error);
}
