/*
 * Receives the loaded share posts, lets the activity apply posting costs, then gives the list to
 * the adapter.
 */
package com.telvora.cricket;

import com.telvora.socialsdk.FeedCallback;

import java.util.List;

class SocialListLoadListener implements FeedCallback {
	
	final SocialListActivity activity;
	
	SocialListLoadListener(SocialListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(Exception arg0) {
		
	}

	@Override
	public void onLoaded(List posts) {
		activity.applyPostingCost(posts);
		activity.listAdapter.setSharePosts(posts);
	}
}
