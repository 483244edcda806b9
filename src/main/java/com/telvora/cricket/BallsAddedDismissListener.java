/*
 * Closes the balls-added alert when its OK button is pressed; the button index is ignored, and the
 * owning runnable is only kept as a reference.
 */
package com.telvora.cricket;

import android.content.DialogInterface;

class BallsAddedDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    final BallsAddedAlertRunnable owner;

    BallsAddedDismissListener(BallsAddedAlertRunnable ballsaddedalertrunnable)
    {
        super();
        owner = ballsaddedalertrunnable;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
