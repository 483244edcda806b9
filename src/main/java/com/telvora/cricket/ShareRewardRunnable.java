/*
 * Finishes a successful social post. It records the post in the post history when the params carry
 * a non-zero id, closes the progress dialog, adds the reward to the profile, shows a toast and
 * broadcasts the success.
 */
package com.telvora.cricket;

import android.content.Intent;
import android.widget.Toast;

class ShareRewardRunnable implements Runnable
{
    final SocialPostTask post;
    
    ShareRewardRunnable(SocialPostTask task)
    {
        super();
        post = task;
    }
    
    @Override
    public void run()
    {
        // An id of 0 skips recording in the post history.
        if(post.params.getLong("id") != 0L)
            post.getPostHistory().recordPosted(post.request);
        post.progressDialog.dismiss();
        // requestCode serves as the ball count here: the same value is applied to the profile,
        // shown in the toast and sent in the broadcast extra.
        post.owner.appData.getProfile().applyBalls(post.requestCode);
        Toast.makeText(post.activity, (new StringBuilder("You have earned ")).append(post.owner.getThemeHelper().getBallsText(post.requestCode)).append(" for sharing").toString(), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(AppConstants.ACTION_SOCIAL_POST_SUCCEEDED);
        intent.putExtra("com.hitwicketcricket.worlddomination.intent.extra.EXTRA_BALLS_ADDED_OR_REMOVED", post.requestCode);
        post.activity.sendBroadcast(intent);
    }
}
