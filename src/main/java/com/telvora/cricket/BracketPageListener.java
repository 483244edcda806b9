package com.telvora.cricket;

import com.telvora.ui.PageSwitchListener;
import com.telvora.ui.PagedView;

/**
 * Keeps the page dots in step with the bracket pager. Only page switches matter; scroll start and
 * finish are ignored.
 */
class BracketPageListener implements PageSwitchListener {
	final PlayCupActivity activity;

	BracketPageListener(PlayCupActivity playCupActivity) {
		this.activity = playCupActivity;
	}
	
	@Override
	public void onScrollStarted(PagedView view) {
	}

	@Override
	public void onPageSwitched(PagedView view, int oldPage, int newPage) {
		activity.showActiveDot(newPage);
	}

	@Override
	public void onScrollFinished(PagedView view) {
	}

}
