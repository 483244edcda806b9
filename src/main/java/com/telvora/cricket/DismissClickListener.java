/*
 * Dialog button listener whose click only dismisses the dialog it came from, whatever button was
 * pressed.
 */
package com.telvora.cricket;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    HeadToHeadActivity activity;
    DismissClickListener(HeadToHeadActivity activity){ this.activity = activity; };
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
