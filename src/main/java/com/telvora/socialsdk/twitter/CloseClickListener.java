/*
 * Close-button handler that cancels the login, which calls the listener's onCancel and then
 * dismisses the dialog.
 */
package com.telvora.socialsdk.twitter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final TwitterAuthDialog dialog;

	CloseClickListener(TwitterAuthDialog twitterDialog) {
		this.dialog = twitterDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancelLogin();
	}

}
