/*
 * Obtains the OAuth request token off the UI thread and then builds the dialog's visible content.
 * A cancelable progress dialog shows while the dialog's fetchRequestToken runs. If requestToken is
 * null afterwards, which that method sets on a TwitterException, a failure is reported and the
 * login is cancelled. Otherwise the authorization page is loaded and the container is attached to
 * the dialog.
 */
package com.telvora.socialsdk.twitter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.ViewGroup;

class RequestTokenTask extends AsyncTask<Void, Void, Void> {

	private ProgressDialog progressDialog;

	final TwitterAuthDialog dialog;

	RequestTokenTask(TwitterAuthDialog dialog) {
		this.dialog = dialog;
	}

	protected Void fetchInBackground(Void... params) {
		dialog.fetchRequestToken();

		return null;
	}

	@SuppressWarnings("deprecation")
	protected void deliverResult(Void result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		if (dialog.requestToken != null) {

			// Pads the web view by half the close icon's intrinsic width; for example, a 48 px
			// wide icon gives 24 px on every side.
			int margin = dialog.closeButton.getDrawable().getIntrinsicWidth() / 2;

			dialog.loadAuthPage(margin, dialog.requestToken.getAuthenticationURL());

			// The close button is added after the web view holder, so the FrameLayout draws it on
			// top of the page.
			dialog.webViewContainer.addView(dialog.closeButton,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			dialog.addContentView(dialog.webViewContainer, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			dialog.listener.onFailure(new TwitterAuthException("Error communicating with Twitter"));
			dialog.cancelLogin();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return fetchInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		deliverResult(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(dialog.getContext(),
				"Contacting Twitter for Request Token", "", true, true);
	}

}
