/*
 * Sits between the login dialog and the caller of login. On success it stores the reply's token in
 * the session before forwarding, while cancel and error pass through. It relies on login having
 * set session.listener.
 */
package com.telvora.socialsdk.gplus;

import android.os.Bundle;

import com.telvora.socialsdk.SignInCallback;

class GPlusSessionCallback implements SignInCallback {
	final GPlusSession session;

	GPlusSessionCallback(GPlusSession session) {
		this.session = session;
	}

	@Override
	public void onSuccess(Bundle reply) {
		session.setToken(reply.getString(GPlusSession.TOKEN_KEY));
		session.renewOAuthAccessToken();
		session.listener.onSuccess(reply);

	}

	@Override
	public void onCancel() {
		session.listener.onCancel();
	}

	@Override
	public void onError(Exception e) {
		session.listener.onError(e);
	}
}
