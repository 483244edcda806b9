/*
 * Dialog button handler that cancels the dialog and then finishes the lineup editing activity,
 * leaving without saving.
 */
package com.telvora.cricket;

import android.content.DialogInterface;

/** Discard changes. **/
		class DiscardListener implements DialogInterface.OnClickListener {
			final EditLineupActivity activity;
			DiscardListener(EditLineupActivity activity) {
				this.activity = activity;
			}
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				activity.finish();
			}
		}
