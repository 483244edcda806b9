/*
 * Dialog button listener that reads the code typed into the given text field and redeems it for
 * the current profile through the activity's shared data.
 */
package com.telvora.cricket;

import android.content.DialogInterface;
import android.widget.EditText;

final class BallInputClickListener implements DialogInterface.OnClickListener {
    BallInputClickListener(final GetMoreBallsActivity activity, final EditText input) {
        this.activity = activity;
        this.input = input;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The text is passed on exactly as typed; no trimming or checks happen here.
        String code = this.input.getText().toString();
        this.activity.appData.redeemCode(this.activity.appData.getProfile(), code);
    }

    final GetMoreBallsActivity activity;
    final EditText input;
}
