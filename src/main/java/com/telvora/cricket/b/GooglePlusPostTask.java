package com.telvora.cricket.b;

import android.app.Activity;
import android.app.ProgressDialog;

import com.telvora.socialsdk.PostHistory;
import com.telvora.socialsdk.SocialRequest;

class GooglePlusPostTask extends SocialPostTask {
	/**
	 * Holds the same value as SocialPostTask.outer.
	 */
	final SocialShareActivity outer;
	
	public GooglePlusPostTask(SocialShareActivity outer, Activity activity, SocialRequest postData, ProgressDialog progressDialog) {
		// Retry is always allowed. oneTime is passed as cancellable, and rewardBalls is the
		// ball reward.
		super(
				outer,
				activity, 
				postData, 
				postData.params.getString("gplus_method"), 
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
		// Post history is kept by the GPlusProvider that getGPlusProvider returns.
		return this.outer.getGPlusProvider();
	}

	@Override
	void performPost() {
		// The retry repeats postToGooglePlus's call, with this task as the callback.
		this.outer.loginWithGPlus(
				this.methodName,
				this.params,
                this
		);
	}
}
