/*
 * Shows a non-cancelable purchase thank-you alert that reports how many balls were added, using
 * the count carried in the received intent. The alert needs a context that can host a dialog, and
 * its text comes from the receiver's activity resources.
 */
package com.telvora.cricket;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.app.resources.StringRes;

class BallsAddedAlertRunnable
    implements Runnable
{

    final BallsAddedReceiver owner;
    final Intent intent;
    final Context context;

    BallsAddedAlertRunnable(BallsAddedReceiver receiver, Intent receivedIntent, Context dialogContext)
    {
        super();
        owner = receiver;
        intent = receivedIntent;
        context = dialogContext;
    }

    @Override
    public void run()
    {
        // A missing extra reads as 0, so zero or negative counts, such as removals, show no alert.
        int ballsAdded = intent.getIntExtra("com.hitwicketcricket.worlddomination.intent.extra.EXTRA_BALLS_ADDED_OR_REMOVED", 0);
        if(ballsAdded > 0)
        {
            String message = (new StringBuilder(String.valueOf(ballsAdded))).append(" ").append(owner.activity.getResources().getString(StringRes.balls_were_added_to_your_account_use_your_balls_wisely)).toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The alert cannot be cancelled, so the user must press OK, whose listener only
            // dismisses it.
            builder.setTitle(StringRes.thank_you_for_your_purchase).setMessage(message).setCancelable(false).setPositiveButton("OK", new BallsAddedDismissListener(this));
            builder.create().show();
        }
    }
}
