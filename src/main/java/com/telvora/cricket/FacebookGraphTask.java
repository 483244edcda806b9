/*
 * A social post task that posts through the host activity's Facebook login, taking the endpoint
 * from the request's graph_endpoint param. Its post history comes from the host's session object,
 * and the reward, one-time flag and progress dialog are passed straight to the base task.
 */
package com.telvora.cricket;

import android.app.Activity;
import android.app.ProgressDialog;

import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.SocialRequest;

class FacebookGraphTask extends SocialPostTask
{

    final BaseSocialActivity host;

    public FacebookGraphTask(BaseSocialActivity owner, Activity activity, SocialRequest request, ProgressDialog progressdialog)
    {
        // The request params serve both as the source of the endpoint and as the task params.
        super(owner, activity, request, request.params.getString("graph_endpoint"), request.params, request.rewardBalls, true, progressdialog, request.oneTime);
        host = owner;
    }

    @Override
    PostHistory getPostHistory()
    {
        return host.getSession();
    }

    @Override
    void performPost()
    {
        host.loginWithFacebook(methodName, params, this);
    }
}
