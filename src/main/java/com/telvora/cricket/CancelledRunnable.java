/*
 * Reports a cancelled social post: it closes the task's progress dialog, shows a short cancelled
 * toast and has the task broadcast the failure.
 */
package com.telvora.cricket;

import android.widget.Toast;

import com.app.resources.StringRes;

class CancelledRunnable implements Runnable
{
    final SocialPostTask post;
    
    CancelledRunnable(SocialPostTask task)
    {
        super();
        post = task;
    }
    
    @Override
    public void run()
    {
        post.progressDialog.dismiss();
        Toast.makeText(post.activity, StringRes.cancelled, Toast.LENGTH_SHORT).show();
        post.sendFailedBroadcast();
    }
}
