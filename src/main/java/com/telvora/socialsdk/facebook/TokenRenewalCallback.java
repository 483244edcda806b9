/*
 * Handles the outcome of the session's token renewal. Success starts the data sync service with
 * the renewal-success action. Either failure is only logged, under the session's tag.
 */
package com.telvora.socialsdk.facebook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.telvora.socialsdk.DataSyncService;

class TokenRenewalCallback implements TokenCallback {

	final AbstractFacebookSession session;
	final Context context;

	TokenRenewalCallback(AbstractFacebookSession facebookManager, Context context) {
		this.session = facebookManager;
		this.context = context;
	}

	@Override
	public void onSuccess(Bundle values) {
		// Uses the context given when renewal started, which reinitialize may supply separately
		// from the session's own context.
		Intent intent = DataSyncService.newIntent(context);
		intent.setAction("com.telvora.socialsdk.intent.action.ACTION_FACEBOOK_TOKEN_RENEWAL_SUCCESSFUL");
		context.startService(intent);
	}

	@Override
	public void onRequestError(FacebookException e) {
		Log.e(AbstractFacebookSession.TAG,
				"The facebook access token could not be extended.  Error "
						+ Log.getStackTraceString(e));
	}

	@Override
	public void onTokenError(Error error) {
		Log.e(AbstractFacebookSession.TAG,
				"The facebook access token could not be extended.  Error "
						+ Log.getStackTraceString(error));
	}

}
