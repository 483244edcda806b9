/*
 * Builds a row of equal-size child views in setDotCount and marks one as selected in setActiveDot.
 * activeDot is remembered, so rebuilding the row keeps the same selection.
 */
package com.telvora.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.resources.DrawableIds;

/**
 * A row of dots, one per page; the dot of the active page is selected.
 */
public class PageIndicator extends LinearLayout {

	private int activeDot;

	public PageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDotCount(int count) {
		removeAllViews();
		// 10 dp in pixels, used for each dot's width and height, with half of it as margin on
		// every side; at density 2, each dot is 20 px with 10 px margins.
		int size = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			View dot = new View(getContext());
			dot.setBackgroundResource(DrawableIds.page_indicator_dot);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, size / 2, size / 2, size / 2);
			addView(dot, params);
		}
		// Reapplies the remembered index to the new dots; an index at or past count selects none
		// of them.
		setActiveDot(activeDot);
	}

	/**
	 * An index outside 0 to childCount - 1 clears every dot without error.
	 */
	public void setActiveDot(int index) {
		activeDot = index;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}
}
