/*
 * Wraps ViewPager with an internal listener, installed in the constructor, that tracks
 * currentPage. That listener forwards page selection and the start and end of scrolling to the
 * single telvora OnPageChangeListener set through the overloaded setOnPageChangeListener.
 * setAdapter wraps a PagedViewAdapter in a PagerAdapter that adds each page's view to the
 * container and removes it when the page is destroyed.
 */
package com.telvora.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages through the views of a PagedViewAdapter. A page set out of range is clamped to the first
 * or last page.
 */
public class PagedView extends ViewPager {

	/**
	 * Null until set; the internal listener checks for null before each call.
	 */
	private com.telvora.ui.OnPageChangeListener pageChangeListener;
	/**
	 * Last page reported by onPageSelected, passed as oldPage in the next onPageChanged call.
	 */
	private int currentPage;

	public PagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Registers with ViewPager's own single-listener setter; a later call to that setter with
		// a ViewPager listener would replace this one and stop the forwarding.
		super.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				int oldPage = currentPage;
				currentPage = position;
				if (pageChangeListener != null) {
					pageChangeListener.onPageChanged(PagedView.this, oldPage, position);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (pageChangeListener == null) {
					return;
				}
				// Only the start of a drag and the return to idle are forwarded; the settling
				// state is not, so a finish can arrive without a matching start when no drag
				// happened.
				if (state == SCROLL_STATE_DRAGGING) {
					pageChangeListener.onPageScrollStarted(PagedView.this);
				} else if (state == SCROLL_STATE_IDLE) {
					pageChangeListener.onPageScrollFinished(PagedView.this);
				}
			}
		});
	}

	public void setOnPageChangeListener(com.telvora.ui.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setAdapter(final PagedViewAdapter adapter) {
		setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount();
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Passes null as the convertView, so the adapter gets no view to reuse.
				View page = adapter.getView(position, null, container);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object page) {
				container.removeView((View) page);
			}

			@Override
			public boolean isViewFromObject(View view, Object page) {
				// Each page is keyed by its view object, so identity comparison matches each child
				// to its item.
				return view == page;
			}
		});
		// Seeds currentPage from the pager so the first onPageChanged reports a correct oldPage.
		currentPage = getCurrentItem();
	}

	public int getCurrentPage() {
		// Reads ViewPager's item directly rather than the tracked field, so the result is current
		// even before onPageSelected fires.
		return getCurrentItem();
	}

	public void setCurrentPage(int page) {
		// With no adapter, last is 0; with an empty adapter it is -1 and the clamp below still
		// yields 0. For example, with 5 pages, page 9 becomes 4 and -2 becomes 0.
		int last = getAdapter() == null ? 0 : getAdapter().getCount() - 1;
		// Passing false jumps straight to the page without smooth scrolling.
		setCurrentItem(Math.max(0, Math.min(page, last)), false);
	}
}
