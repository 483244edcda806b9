/*
 * Runs Google Plus sign-in as a full-screen translucent dialog that owns a PlusClient and receives
 * its connection events. Creating the dialog builds its views and starts GPlusProgressTask. A
 * successful connection starts GPlusTokenTask, a failed one cancels the dialog and then reports an
 * error, and a disconnect while showing reconnects. Cancelling by button, back key or failure all
 * goes through dismissWithCancel, which tells the listener, closes the dialog and drops the
 * connection.
 */
package com.telvora.socialsdk.gplus;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.telvora.socialsdk.DrawableIds;
import com.telvora.socialsdk.SignInCallback;

public class GPlusLoginDialog extends Dialog implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {
	static final int BACKGROUND_COLOR = 0xff6D84B4;
	static final int PADDING = 4;
	static final int BORDER_WIDTH = 2;
	static final String TOUCH_EVENT = "touch";
	static final String CLOSE_ICON_FILE = "icon.png";
	static final float[] PORTRAIT_MARGINS = { 20, 60 };
	static final float[] LANDSCAPE_MARGINS = { 40, 60 };
	final static FrameLayout.LayoutParams FILL_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);
	static final String TAG = GPlusLoginDialog.class.getSimpleName();
	
	public ProgressDialog progressDialog;
	private ProgressDialog loadingDialog;
	ImageView closeButton;
	FrameLayout contentLayout;
	Handler handler;
	Activity activity;
	String token;
	String accountName;
	Bundle params;
	SignInCallback listener;
	private PlusClient plusClient;

	private boolean pendingConnect;

	public GPlusLoginDialog(Activity activity, SignInCallback callback) {
		super(activity, android.R.style.Theme_Translucent_NoTitleBar);

		this.activity = activity;

		this.listener = callback;
		this.pendingConnect = false;
		this.params = new Bundle();
		// The dialog passes itself as both connection and failure listener, so onConnected,
		// onDisconnected and onConnectionFailed below are driven by this client.
		plusClient = new PlusClient(activity, this, this);
	}

	/**
	 * Skips connect when already connected, so repeated calls do not restart the handshake.
	 */
	final void connectPlus() {
		if (!plusClient.isConnected()) {

			plusClient.connect();
		}
	}

	/**
	 * Disconnect from the GPlus API client.
	 */
	private void disconnectPlus() {
		if (plusClient.isConnected()) {

			plusClient.disconnect();
		}
	}

	private void setupCloseButton() {
		closeButton = new ImageView(getContext());
		closeButton
				.setOnClickListener(new GPlusCloseClickListener(
						this));
		Drawable closeIcon = getContext().getResources().getDrawable(
				DrawableIds.close);
		closeButton.setImageDrawable(closeIcon);
	}

	/**
	 * The listener hears onCancel before the spinner, dialog and client are torn down.
	 */
	final void dismissWithCancel() {
		listener.onCancel();
		dismissSpinner();
		dismiss();
		disconnectPlus();
	}

	final void dismissSpinner() {
		// progressDialog is public and may never have been assigned, so null is checked before
		// isShowing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();

		}
	}

	/**
	 * @return the PlusClient object
	 */
	public PlusClient getPlusClient() {
		return plusClient;
	}

	@Override
	public void cancel() {
		// Lets the base dialog cancel first, then runs the same path as the close button.
		super.cancel();
		dismissWithCancel();
	}

	@Override
	public void onConnected(Bundle bundle) {
		dismissSpinner();
		new GPlusTokenTask(this).execute();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

		// The listener receives onCancel from dismissWithCancel and then onError, so one failure
		// produces two events.
		dismissWithCancel();
		listener.onError(new RuntimeException(
				"Connection to Google Plus failed"));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingDialog = new ProgressDialog(getContext());
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setMessage("Loading...");

		handler = new Handler();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentLayout = new FrameLayout(getContext());

		setupCloseButton();

		GPlusProgressTask progressTask = new GPlusProgressTask(this);
		progressTask.execute(new Void[0]);

	}

	@Override
	public void onDisconnected() {

		dismissSpinner();
		// After a disconnect, the pending flag is reset and a reconnect starts at once while the dialog shows.
		pendingConnect = false;
		if (isShowing()) {
			plusClient.connect();
		}
	}

}
