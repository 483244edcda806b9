/*
 * Runs FacebookApi calls off the caller's thread. Every requestGet overload fills in a null graph
 * path, an empty Bundle or a null state as needed, then ends in executeRequest with method GET.
 * Each call starts a new RequestTask or LogoutTask thread, which reports to the listener on that
 * thread and passes state through unchanged.
 */
package com.telvora.socialsdk.facebook;

import android.content.Context;
import android.os.Bundle;

public class AsyncRequester {
	FacebookApi fb;

	public AsyncRequester(FacebookApi fb) {
		this.fb = fb;
	}

	public void logout(final Context context, final RequestListener listener) {
		this.logout(context, listener, null);
	}

	public void logout(final Context context, final RequestListener listener,
			final Object state) {
		new LogoutTask(this, context, listener, state).start();

	}

	public void requestGet(final Bundle parameters,
			final RequestListener listener) {
		this.requestGet(null, parameters, listener);

	}

	public void requestGet(final Bundle parameters,
			final RequestListener listener, final Object state) {
		this.requestGet(null, parameters, listener, state);
	}

	public void requestGet(final String graphPath, final Bundle parameters,
			final RequestListener listener) {
		this.requestGet(graphPath, parameters, listener, null);
	}

	public void requestGet(final String graphPath, final Bundle parameters,
			final RequestListener listener, final Object state) {
		this.executeRequest(graphPath, parameters, "GET", listener, state);

	}

	/**
	 * There is no queueing or limit, so concurrent calls run in parallel on separate threads
	 * against the same FacebookApi.
	 */
	public void executeRequest(final String url, final Bundle parameters,
			final String httpMethod, final RequestListener listener,
			final Object state) {
		new RequestTask(this, url, parameters, httpMethod, listener, state)
		.start();

	}

	public void requestGet(final String graphPath,
			final RequestListener listener) {
		this.requestGet(graphPath, new Bundle(), listener, null);

	}

	public void requestGet(final String graphPath,
			final RequestListener listener, final Object state) {
		this.requestGet(graphPath, new Bundle(), listener, state);
	}


}
