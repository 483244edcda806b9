// Stand-in for the Google+ client: connecting reports success on the main thread; tokens come from GoogleAuthUtil.
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

public class PlusClient {
	private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
	private boolean connected;

	public PlusClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
			GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
		this.callbacks = callbacks;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * Always reports success; the real client can fail and then calls the connection-failed
	 * listener.
	 */
	public void connect() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				connected = true;
				callbacks.onConnected(null);
			}
		});
	}

	public void disconnect() {
		connected = false;
	}
}
