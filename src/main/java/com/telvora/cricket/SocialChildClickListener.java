/*
 * Handles a tap on one shareable post in the social list. It rate-limits posts with the activity's
 * lastRefreshTime and refreshIntervalMillis, and otherwise sends the chosen request to the share
 * method that matches the activity's social provider type.
 */
package com.telvora.cricket;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.telvora.socialsdk.SocialRequest;
import com.telvora.socialsdk.facebook.AbstractFacebookSession;
import com.telvora.socialsdk.gplus.GPlusProvider;
import com.telvora.socialsdk.twitter.TwitterFeed;

class SocialChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final SocialListActivity activity;
	
	SocialChildClickListener(SocialListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		long now = System.currentTimeMillis();
		long interval = now - activity.lastRefreshTime;
		// With an interval of 5000 ms, a tap 3000 ms after the last post lands here and posts
		// nothing.
		if (interval < activity.refreshIntervalMillis) {
			// The previous toast is cancelled first, so rapid taps replace the message instead of
			// queuing several.
			if (activity.toast != null) {
				activity.toast.cancel();
			}
			activity.toast = Toast.makeText(activity.getBaseContext(), "Wait a few seconds between posts", Toast.LENGTH_SHORT);
			activity.toast.show();
		} else {
			SocialRequest session = (SocialRequest) activity.listAdapter.getGroupList(groupPosition).get(childPosition);
			v.setSelected(false);
			// The clicked item is disabled at once, so it cannot be tapped to send the same
			// request again.
			v.setEnabled(false);
			
			// Recorded before dispatch, so the wait applies even when no provider type below
			// matches and nothing is posted.
			activity.lastRefreshTime = now;
			
			if (activity.socialManager instanceof AbstractFacebookSession) {
			    activity.shareViaFacebook(session);
			} else if (activity.socialManager instanceof GPlusProvider) {
			    activity.shareViaGooglePlus(session);
			} else if (activity.socialManager instanceof TwitterFeed) {
				activity.shareViaTwitter(session);
			}
		}
		// The click is always consumed, whether it posted or was throttled.
		return true;
	}
}
