/*
 * Closes the task's progress dialog and tells the user the app's permission was revoked; unlike
 * the cancel and failure runnables, it sends no failure broadcast.
 */
package com.telvora.cricket;

import android.widget.Toast;

import com.app.resources.StringRes;

class RevokedPermissionRunnable implements Runnable
{
    final SocialPostTask post;
    
    RevokedPermissionRunnable(SocialPostTask task)
    {
        super();
        post = task;
    }
    
    @Override
    public void run()
    {
        post.progressDialog.dismiss();
        Toast.makeText(post.activity, StringRes.you_have_revoked_the_apps_permission, Toast.LENGTH_SHORT).show();
    }
}
