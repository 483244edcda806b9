/*
 * Receives the login dialog's outcome for TwitterConnector, updates the connector, then forwards
 * the same outcome to connector.callback, which login must have set. Success copies the token and
 * secret from the returned Bundle, syncs cookies and renews the client. Error, failure and cancel
 * clear only the client's OAuth token, leaving the connector's stored strings unchanged.
 */
package com.telvora.socialsdk.twitter;

import android.os.Bundle;
import android.webkit.CookieSyncManager;

class TwitterLoginCallback implements TwitterLoginListener {

	final TwitterConnector connector;

	TwitterLoginCallback(TwitterConnector connector) {
		this.connector = connector;
	}


	@Override
	public void onSuccess(Bundle values) {
		CookieSyncManager.getInstance().sync();
		connector.setAccessToken(values.getString( TwitterConnector.TOKEN_EXTRA_KEY ));
		connector.setAccessTokenSecret(values.getString( TwitterConnector.TOKEN_SECRET_EXTRA_KEY ));
		connector.renewOAuthAccessToken();
		connector.callback.onSuccess( values );
	}

	@Override
	public void onAuthError(TwitterAuthError error) {
		connector.twitter.setOAuthAccessToken( null );
		connector.callback.onAuthError( error );

	}

	@Override
	public void onFailure(TwitterAuthException e) {
		connector.twitter.setOAuthAccessToken( null );
		connector.callback.onFailure( e );
	}

	@Override
	public void onCancel() {
		connector.twitter.setOAuthAccessToken(null);
		connector.callback.onCancel();
	}
}
