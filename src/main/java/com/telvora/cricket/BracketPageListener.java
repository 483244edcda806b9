/*
 * Forwards page changes from a PagedView to PlayCupActivity, which marks the dot for the newly
 * shown page as active; scroll start and finish events do nothing.
 */
package com.telvora.cricket;

import com.telvora.ui.OnPageChangeListener;
import com.telvora.ui.PagedView;

class BracketPageListener implements OnPageChangeListener {
	final PlayCupActivity activity;

	BracketPageListener(PlayCupActivity playCupActivity) {
		this.activity = playCupActivity;
	}
	
	@Override
	public void onPageScrollStarted(PagedView view) {
	}

	@Override
	public void onPageChanged(PagedView view, int oldPage, int newPage) {
		activity.showActiveDot(newPage);
	}

	@Override
	public void onPageScrollFinished(PagedView view) {
	}

}
