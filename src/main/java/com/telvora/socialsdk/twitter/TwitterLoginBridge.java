/*
 * Adapts TwitterLoginListener results from the connector to the RevocableSignInCallback given to
 * TwitterFeed.signIn. On success it saves the token pair that TwitterLoginCallback has already set
 * on the connector, starts DataSyncService with a token-renewal action, and passes the params on.
 * Every error is rewrapped as a RuntimeException carrying only the original message.
 */
package com.telvora.socialsdk.twitter;

import android.content.Intent;
import android.os.Bundle;

import com.telvora.socialsdk.DataSyncService;
import com.telvora.socialsdk.RevocableSignInCallback;

final class TwitterLoginBridge implements TwitterLoginListener {

	final TwitterFeed owner;

	private RevocableSignInCallback callback;

	public TwitterLoginBridge(TwitterFeed owner, RevocableSignInCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess( Bundle params ) {
		TwitterSessionStore.saveSession(owner.connector, owner.context);

		Intent intent = DataSyncService.newIntent(owner.context);
		intent.setAction("com.telvora.socialsdk.intent.action.ACTION_TWITTER_TOKEN_RENEWAL_SUCCESSFUL");
		owner.context.startService(intent);

		callback.onSuccess( params );

	}

	@Override
	public void onAuthError(TwitterAuthError e) {
		callback.onError( new RuntimeException(e.getMessage()) );
	}

	@Override
	public void onFailure( TwitterAuthException e ) {
		callback.onError( new RuntimeException(e.getMessage()) );
	}

	@Override
	public void onCancel() {
		callback.onCancel();
	}

}
