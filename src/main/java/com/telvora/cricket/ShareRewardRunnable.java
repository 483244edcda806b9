package com.telvora.cricket;

import android.content.Intent;
import android.widget.Toast;

/**
 * Runs after a successful share. It records the post if it has an id, then credits the reward
 * balls and announces them by toast and broadcast.
 */
class ShareRewardRunnable implements Runnable
{
    final SocialPostTask post;
    
    ShareRewardRunnable(SocialPostTask a)
    {
        super();
        post = a;
    }
    
    @Override
    public void run()
    {
        // A missing "id" extra reads as 0L, so only posts with an id are recorded.
        if(post.extras.getLong("id") != 0L)
            post.createRequest().record(((SocialPostTask) (post)).session);
        post.progressDialog.dismiss();
        post.owner.appData.getProfile().addBalls(post.requestCode);
        Toast.makeText(post.activity, (new StringBuilder("You have earned ")).append(post.owner.getThemeHelper().formatBalls(post.requestCode)).append(" for sharing").toString(), 0).show();
        Intent intent = new Intent(AppConstants.ACTION_BALLS_ADDED_OR_REMOVED);
        intent.putExtra("com.hitwicketcricket.worlddomination.intent.extra.EXTRA_BALLS_ADDED_OR_REMOVED", post.requestCode);
        post.activity.sendBroadcast(intent);
    }
}
