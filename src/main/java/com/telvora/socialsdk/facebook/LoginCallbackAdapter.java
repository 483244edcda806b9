/*
 * Bridges login results from authorize to a RevocableSignInCallback. On success it saves the
 * session and starts the data sync service with the renewal-success action, then notifies the
 * listener. Both error kinds are rewrapped as RuntimeExceptions that carry only the message.
 */
package com.telvora.socialsdk.facebook;

import android.content.Intent;
import android.os.Bundle;

import com.telvora.socialsdk.DataSyncService;
import com.telvora.socialsdk.RevocableSignInCallback;

final class LoginCallbackAdapter implements LoginCallback {

	final AbstractFacebookSession session;
	private RevocableSignInCallback listener;

	public LoginCallbackAdapter(AbstractFacebookSession facebookManager, RevocableSignInCallback listener) {
		this.session = facebookManager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(Bundle values) {
		// The session is saved before the listener runs, so it is persisted even if the listener
		// throws.
		FacebookSessionStore.saveSession(session.authorizer,
				session.context);
		Intent intent = DataSyncService.newIntent(session.context);
		intent.setAction("com.telvora.socialsdk.intent.action.ACTION_FACEBOOK_TOKEN_RENEWAL_SUCCESSFUL");
		session.context.startService(intent);
		listener.onSuccess(values);
	}

	@Override
	public void onDialogError(ApiException e) {
		// Only the message survives; the original exception type and stack trace are dropped.
		listener.onError( new RuntimeException( e.getMessage()) );
	}

	@Override
	public void onRequestError(FacebookException e) {
		listener.onError( new RuntimeException( e.getMessage()) );
	}

	@Override
	public void onCancel() {
		listener.onCancel();
	}

}
