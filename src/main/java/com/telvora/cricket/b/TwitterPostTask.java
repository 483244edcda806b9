package com.telvora.cricket.b;

import android.app.Activity;
import android.app.ProgressDialog;

import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.SocialRequest;

class TwitterPostTask extends SocialPostTask {
	final SocialShareActivity outer;
	
	/**
	 * Retry is always allowed. oneTime is passed as cancellable, and rewardBalls is the ball
	 * reward.
	 */
	public TwitterPostTask(SocialShareActivity outer, Activity activity, SocialRequest postData, ProgressDialog progressDialog) {
		super(
				outer,
				activity, 
				postData, 
				postData.params.getString("twitter_method"), 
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
		// Post history is kept by the TwitterFeed that getTwitterFeed returns.
		return this.outer.getTwitterFeed();
	}

	@Override
	void performPost() {
		// The retry repeats postToTwitter's login call, with this task as the callback.
		this.outer.loginWithTwitter(
				this.methodName,
				this.params,
				this
		);
	}
}
