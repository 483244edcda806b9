/*
 * Login outcome callbacks: success with the token bundle, auth error, failure, or cancel.
 */
package com.telvora.socialsdk.twitter;

import android.os.Bundle;

public interface TwitterLoginListener {

	public void onSuccess(Bundle values);

	public void onAuthError(TwitterAuthError e);

	public void onFailure(TwitterAuthException e);

	public void onCancel();
}
