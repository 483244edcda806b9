/*
 * Dialog button handler that finishes the lineup editing activity only when saveLineup returns
 * true; on false the activity stays open.
 */
package com.telvora.cricket;

import android.content.DialogInterface;

	class SaveListener implements DialogInterface.OnClickListener {
		final EditLineupActivity activity;
		SaveListener(EditLineupActivity activity) {
			this.activity = activity;
		}
		
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (activity.saveLineup())
				activity.finish();
		}
	}
