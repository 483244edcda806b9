/*
 * Makes a click on the close button cancel the dialog. The listener is notified, the spinner and
 * dialog are dismissed, and the client is disconnected.
 */
package com.telvora.socialsdk.gplus;

import android.view.View;

class GPlusCloseClickListener implements View.OnClickListener {
	final GPlusLoginDialog dialog;

	GPlusCloseClickListener(GPlusLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissWithCancel();

	}
}
