package com.telvora.cricket;

import com.telvora.ui.PageChangeListener;
import com.telvora.ui.PagedView;

class PagedViewListener implements PageChangeListener {
	
	final SelectATeamActivity activity;
	
	PagedViewListener(SelectATeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPagingStarted(PagedView pagedview) {
		
	}

	/**
	 * Only the third argument reaches showActiveDot. Start and stop events do nothing.
	 */
	@Override
	public void onPageChanged(PagedView pagedview, int i, int j) {
		activity.showActiveDot(j);
	}

	@Override
	public void onPagingStopped(PagedView pagedview) {
		
	}
}
