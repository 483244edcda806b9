/*
 * Handles a click on the exit dialog: it closes the dialog and then finishes the owning social
 * list activity, whichever button was pressed.
 */
package com.telvora.cricket;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	
	final SocialListActivity activity;
	
	ExitDialogClickListener(SocialListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
