/*
 * Reports a failed publish: it closes the task's progress dialog, shows a short could-not-complete
 * toast and has the task broadcast the failure.
 */
package com.telvora.cricket;

import android.widget.Toast;

import com.app.resources.StringRes;

class PublishFailedRunnable implements Runnable
{
    final SocialPostTask post;
    
    PublishFailedRunnable(SocialPostTask task)
    {
        super();
        post = task;
    }
    
    @Override
    public void run()
    {
        post.progressDialog.dismiss();
        Toast.makeText(post.activity, StringRes.the_publish_action_could_not_be_completed, Toast.LENGTH_SHORT).show();
        post.sendFailedBroadcast();
    }
}
