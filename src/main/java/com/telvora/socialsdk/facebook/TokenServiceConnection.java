/*
 * Binds to a token service, sends it the authorizer's current access token together with a reply
 * Messenger, and lets ReplyHandler apply the answer. The fields are package-private because
 * ReplyHandler reads the authorizer, the callback and the context when the reply arrives.
 */
package com.telvora.socialsdk.facebook;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

class TokenServiceConnection implements ServiceConnection {

	final FacebookApi authorizer;
	final Messenger replyMessenger;
	/**
	 * Null until onServiceConnected sets it, and sendAccessToken is only called after that.
	 */
	Messenger serviceMessenger;
	final TokenCallback callback;
	final Context appContext;

	public TokenServiceConnection(final FacebookApi authorizer, Context appContext, TokenCallback callback) {
		this.authorizer = authorizer;
		// Passing this gives the handler the connection it must unbind once the reply comes.
		this.replyMessenger = new Messenger(new ReplyHandler(this));
		this.serviceMessenger = null;
		this.appContext = appContext;
		this.callback = callback;
	}

	private void sendAccessToken() {
		Bundle data = new Bundle();
		data.putString("access_token", authorizer.accessToken);
		Message message = Message.obtain();
		message.setData(data);
		message.replyTo = replyMessenger;
		try {
			serviceMessenger.send(message);
		} catch (RemoteException e) {
			// A failed send reports a token error. No reply will then arrive, so ReplyHandler's
			// unbind does not run for this attempt.
			callback.onTokenError(new Error("Service connection error"));
		}
	}

	@Override
	public void onServiceConnected(final ComponentName name,
			final IBinder service) {
		serviceMessenger = new Messenger(service);
		sendAccessToken();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// On disconnection, a token error is reported and the connection unbinds itself.
		callback.onTokenError(new Error("Service disconnected"));
		appContext.unbindService(this);
	}

}
