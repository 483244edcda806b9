/*
 * Notifies the social list activity when a broadcast reports a successful post.
 */
package com.telvora.cricket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for intents when a share has completed.
 */
class SocialPostReceiver extends BroadcastReceiver {
	
	final SocialListActivity activity;
	
	SocialPostReceiver(SocialListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the success action triggers completion; any other action this receiver gets is
		// ignored.
		if (intent.getAction().equals(AppConstants.ACTION_SOCIAL_POST_SUCCEEDED)) {
			activity.onShareComplete();
		}
	}
	
}
