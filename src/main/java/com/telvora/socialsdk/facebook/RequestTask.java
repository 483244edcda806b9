/*
 * Performs one FacebookApi request with the given path, parameters and HTTP method on its own
 * thread, then hands the response or the exception to the listener together with the caller's
 * state.
 */
package com.telvora.socialsdk.facebook;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

class RequestTask extends Thread {

	final AsyncRequester owner;
	final String url;
	final Bundle parameters;
	final String httpMethod;
	final RequestListener listener;
	final Object state;
	
	RequestTask(AsyncRequester owner, String url, Bundle parameters,
			String httpMethod, RequestListener listener, Object state) {
		this.owner = owner;
		this.url = url;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.listener = listener;
		this.state = state;
	}

	@Override
	public void run() {
		// FileNotFoundException and MalformedURLException extend IOException, so they are caught
		// first to reach their own onError overloads. Each failure is also printed to stderr.
		try {
			String response = owner.fb.request(url, parameters,
					httpMethod);
			listener.onComplete(response, state);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			listener.onError(e, state);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			listener.onError(e, state);
		} catch (IOException e) {
			e.printStackTrace();
			listener.onError(e, state);
		}
	}
}
