package com.telvora.socialsdk.gplus;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;

/**
 * Fetches an OAuth token on a background thread and leaves it in owner.token. applyResult then
 * reports success, reports an error, or schedules a retry message after a recovery activity has
 * been started.
 */
class GPlusTokenTask extends AsyncTask<Void,Void,Void>  {

	final GPlusLoginDialog owner;
	private boolean recoveryPending = false;


	GPlusTokenTask(GPlusLoginDialog owner) {
		this.owner = owner;
	}

	protected Void fetchToken(Void... voids) {
		try {
			// accountName is passed to getToken as the account name. A fixed fallback is filled in
			// when none was set, and it stays on owner for later calls.
			if ( owner.accountName == null ) {
				owner.accountName = "player@mail.example";
			}

			owner.token = GoogleAuthUtil.getToken(owner.getContext(), owner.accountName, GPlusConstants.SCOPE_STRING);
			if (owner.token != null) {
				owner.params.putString("key_gPlus_token", owner.token);
			} else {
				throw new RuntimeException(
						"A valid OAuth access token is required to request data for ["+owner.accountName+"]"
				);
			}
		} catch ( GooglePlayServicesAvailabilityException ex ) {
			Log.e(GPlusLoginDialog.TAG, "Google Play services not available at the moment.\n"+ Log.getStackTraceString(ex));
			owner.token = null;
		} catch ( UserRecoverableAuthException ex ) {
			// Recover (with e.getIntent())
			owner.activity.startActivityForResult(ex.getIntent(), GPlusConstants.REQUEST_CODE);
			// This is set only here. It sends applyResult to the delayed retry branch instead of
			// reporting an error.
			recoveryPending = true;
		} catch ( Exception e ) {
			Log.e(GPlusLoginDialog.TAG, "AccessToken could not retrieved from GPlus.\n"+ Log.getStackTraceString(e));
			owner.token = null;
		}
		return null;
	}

	/**
	 * Runs on the UI thread. A non-null token is checked first, so it wins even when a recovery is
	 * pending.
	 */
	protected void applyResult(Void s) {
		owner.dismissSpinner();
		if (owner.token != null) {
			owner.listener.onSuccess(owner.params);
			owner.dismiss();

		} else if ( owner.token == null && !recoveryPending ) {

			owner.listener.onError( new RuntimeException("Error communicating with Google Plus"));
			owner.dismissWithCancel();
		} else if ( recoveryPending ) {

			// The 3000 ms delay gives the recovery activity time to come up before the dialog is
			// closed.
			owner.handler.postDelayed(
					new TokenRetryRunnable(this), 3000L
			);
		}
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return fetchToken(params);
	}
	@Override
	protected void onPostExecute(Void result) {
		applyResult(result);
	}

	@Override
	protected void onPreExecute() {
		owner.progressDialog = ProgressDialog.show(
				owner.getContext(),
				"Contacting Google Plus for Access Token...",
				"",
				true, true
		);
	}

}
