/*
 * Exchanges the OAuth request token for an access token off the UI thread and reports the result
 * to the dialog's listener. A cancelable progress dialog shows while the dialog's fetchAccessToken
 * runs, and the post-execute step reads the accessToken field that this fetch sets, or leaves null
 * on failure.
 */
package com.telvora.socialsdk.twitter;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class AccessTokenTask extends AsyncTask<Void, Void, Void> {

	private ProgressDialog progressDialog;

	final TwitterAuthDialog dialog;

	AccessTokenTask(TwitterAuthDialog dialog) {
		this.dialog = dialog;
	}

	protected Void fetchInBackground(Void... params) {
		dialog.fetchAccessToken();

		return null;
	}

	protected void deliverResult(Void result) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// A non-null token means the token and secret were already added to urlParams, so the
		// listener receives them in that bundle.
		if (dialog.accessToken != null) {
			dialog.listener.onSuccess(dialog.urlParams);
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
				"Contacting Twitter for Access Token", "", true, true);
	}

}
