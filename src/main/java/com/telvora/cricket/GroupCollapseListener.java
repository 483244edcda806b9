package com.telvora.cricket;

import android.widget.ExpandableListView;

/**
 * See {@link ExpandableListView.OnGroupCollapseListener#onGroupCollapse(int)}
 * <p>
 * Re-expands any group that gets collapsed, so groups always stay expanded.
 */
class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
	
	final SocialListActivity activity;
	
	GroupCollapseListener(SocialListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGroupCollapse(int position) {
		// Expanding the same group from its collapse callback undoes the collapse, so the user
		// cannot close a group.
		activity.expandableList.expandGroup(position);
	}
}
