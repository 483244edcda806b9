/*
 * Runs the owning GPlusLoginDialog's connectPlus on a background thread after preparing that
 * dialog on the UI thread. onPreExecute shows a progress dialog and keeps it in
 * owner.progressDialog, then puts the close button into contentLayout and attaches contentLayout
 * to the dialog.
 */
package com.telvora.socialsdk.gplus;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.ViewGroup;

class GPlusProgressTask extends AsyncTask<Void,Void,Void> {
	final GPlusLoginDialog owner;

	GPlusProgressTask(GPlusLoginDialog owner) {
		this.owner = owner;
	}

	protected Void loadData(Void... voids) {
		owner.connectPlus();

		return null;
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return loadData(params);
	}

	@Override
	protected void onPreExecute() {
		// The two true arguments make the spinner indeterminate and let the user cancel it.
		owner.progressDialog = ProgressDialog.show(
				owner.getContext(),
				"Contacting Google Plus",
				"",
				true, true
		);

		owner.closeButton.getDrawable().getIntrinsicWidth();
		owner.contentLayout.addView(owner.closeButton,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		owner.addContentView(owner.contentLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

	}
}
