/*
 * Expires the Facebook session on a background thread and reports the result to the listener from
 * that thread.
 */
package com.telvora.socialsdk.facebook;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class LogoutTask extends Thread {

	final AsyncRequester owner;
	final Context context;
	final RequestListener listener;
	final Object state;
	LogoutTask(AsyncRequester owner, Context context, RequestListener listener,
			Object state) {
		this.owner = owner;
		this.context = context;
		this.listener = listener;
		this.state = state;
	}

	@Override
	public void run() {
		try {
			String response = owner.fb.expireSession(context);
			// An empty or "false" response counts as a failure and is reported as a
			// FacebookException instead of being passed to onComplete.
			if (response.length() == 0 || response.equals("false")) {
				listener
				.onError(new FacebookException(
						"auth.expireSession failed"),
						state);
				return;
			}
			listener.onComplete(response, state);
		} catch (FileNotFoundException e) {
			// The more specific catches come before IOException so that each exception reaches its
			// own onError overload.
			listener.onError(e, state);
		} catch (MalformedURLException e) {
			listener.onError(e, state);
		} catch (IOException e) {
			listener.onError(e, state);
		}
	}
}
