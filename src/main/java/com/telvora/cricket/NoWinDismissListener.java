/*
 * Closes the no-win dialog when its Ok button is pressed, whatever button index arrives; the
 * originating click listener is only held as a reference.
 */
package com.telvora.cricket;

import android.content.DialogInterface;

class NoWinDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    final NoWinClickListener listener;

    NoWinDismissListener(NoWinClickListener nowinclicklistener)
    {
        super();
        listener = nowinclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
