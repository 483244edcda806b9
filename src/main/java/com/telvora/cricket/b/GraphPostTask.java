/*
 * Posts to the Facebook Graph API. The endpoint comes from the "graph_endpoint" param, performPost
 * hands the request to the activity's login with this task as the callback, and post history comes
 * from the activity's Facebook session manager.
 */
package com.telvora.cricket.b;

import android.app.Activity;
import android.app.ProgressDialog;

import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.SocialRequest;

class GraphPostTask extends SocialPostTask {
	final SocialShareActivity outer;
	
	public GraphPostTask(SocialShareActivity outer, Activity activity, SocialRequest postData, ProgressDialog progressDialog) {
		// Retry is always allowed. oneTime is passed as cancellable, and rewardBalls is the
		// ball reward.
		super(
				outer,
				activity, 
				postData, 
				postData.params.getString("graph_endpoint"), 
				postData.params, 
				postData.rewardBalls, 
				true, 
				progressDialog, 
				postData.oneTime
		);

		this.outer = outer;
	}

	@Override
	PostHistory getDataManager() {
		return this.outer.getSessionManager();
	}

	@Override
	void performPost() {
		// Passing this makes the login results call back into SocialPostTask's handlers;
		// onPermissionRevoked calls performPost again for its single retry.
		this.outer.login(
				this.methodName,
				this.params,
                this
		);
	}
}
