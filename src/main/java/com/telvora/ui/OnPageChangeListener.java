package com.telvora.ui;

/**
 * Told when a PagedView starts and stops scrolling and when its current page changes.
 */
public interface OnPageChangeListener {
	void onPageScrollStarted(PagedView pagedView);
	void onPageChanged(PagedView pagedView, int oldPage, int newPage);
	void onPageScrollFinished(PagedView pagedView);
}
