/*
 * Callback interface for success, Error and auth-failure results.
 */
package com.telvora.socialsdk.twitter;

import android.os.Bundle;

public interface TwitterResultListener {

	public void onSuccess(Bundle values);

	public void onError(Error e);

	public void onFailure(TwitterAuthException e);

}
