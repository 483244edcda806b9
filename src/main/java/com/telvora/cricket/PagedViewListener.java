/*
 * Keeps the page indicator of the team picker in step with the pager. Only a completed page change
 * matters: the new page index goes to showActiveDot, and scroll start and scroll finish are
 * deliberately ignored.
 */
package com.telvora.cricket;

import com.telvora.ui.OnPageChangeListener;
import com.telvora.ui.PagedView;

class PagedViewListener implements OnPageChangeListener {
	
	final SelectATeamActivity activity;
	
	PagedViewListener(SelectATeamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStarted(PagedView pagedview) {
		
	}

	@Override
	public void onPageChanged(PagedView pagedview, int oldPage, int newPage) {
		activity.showActiveDot(newPage);
	}

	@Override
	public void onPageScrollFinished(PagedView pagedview) {
		
	}
}
