/*
 * Handles the token service's reply for a TokenServiceConnection. When a token is returned, it
 * updates the authorizer and reports success. Otherwise it reports a request error or a token
 * error. In every case it unbinds the service afterwards.
 */
package com.telvora.socialsdk.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ReplyHandler extends Handler {
	
	final TokenServiceConnection connection;

	ReplyHandler(TokenServiceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void handleMessage(Message msg) {
		String token = msg.getData().getString("access_token");
		// Convert expires_in to milliseconds
		long expires = msg.getData().getLong("expires_in") * 1000L;
		// Cloned so that the millisecond value is written into a copy and the message's own bundle
		// is left unchanged.
		Bundle extras = (Bundle) msg.getData().clone();
		extras.putLong("expires_in", expires);

		if (token != null) {
			// The authorizer is updated even when no callback is set.
			connection.authorizer.setAccessToken(token);
			connection.authorizer.setAccessExpires(expires);
			if (connection.callback != null) {
				connection.callback.onSuccess(extras);
			}
		} else if (connection.callback != null) {
			String err = msg.getData().getString("error");
			if (msg.getData().containsKey("error_code")) {
				int errCode = msg.getData().getInt("error_code");
				connection.callback.onRequestError(new FacebookException(err,
						null, errCode));
			} else {
				// A reply with no error_code becomes a token error, using a default text when no
				// error string is present.
				connection.callback
						.onTokenError(new Error(err == null ? "Unknown service error" : err));
			}
		}

		// Runs on every reply, successful or not, so each bind is released once the answer
		// arrives.
		connection.appContext.unbindService(connection);
	}
	
}
