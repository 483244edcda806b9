/*
 * Dialog button listener whose click body is empty, so pressing the button does nothing beyond the
 * dialog's own handling.
 */
package com.telvora.cricket;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener(final GetMoreBallsActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }

    final GetMoreBallsActivity activity;
}
