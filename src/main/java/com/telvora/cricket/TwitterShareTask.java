/*
 * A social post task for Twitter that reads the method from the request's twitter_method param and
 * posts through the host activity's Twitter login. Its post history comes from the host's Twitter
 * feed object, and the reward, one-time flag and progress dialog are passed straight to the base
 * task.
 */
package com.telvora.cricket;

import android.app.Activity;
import android.app.ProgressDialog;

import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.SocialRequest;

class TwitterShareTask extends SocialPostTask
{

    final BaseSocialActivity host;

    public TwitterShareTask(BaseSocialActivity owner, Activity activity, SocialRequest request, ProgressDialog progressdialog)
    {
        // The request params serve both as the source of the method and as the task params.
        super(owner, activity, request, request.params.getString("twitter_method"), request.params, request.rewardBalls, true, progressdialog, request.oneTime);
        host = owner;
    }

    @Override
    PostHistory getPostHistory()
    {
        return host.getTwitterFeed();
    }

    @Override
    void performPost()
    {
        host.loginWithTwitter(methodName, params, this);
    }
}
