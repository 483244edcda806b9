/*
 * Page-change listener for the head-to-head screen's first pager. On each page change it tells the
 * activity to move pager 1's active dot to the new page, and it ignores scroll start and finish.
 */
package com.telvora.cricket;

import com.telvora.ui.PagedView;
import com.telvora.ui.OnPageChangeListener;

class HeadToHeadPageOneListener implements OnPageChangeListener {
    HeadToHeadActivity activity;
    HeadToHeadPageOneListener(HeadToHeadActivity activity){ this.activity = activity; };

    public void onPageScrollStarted(PagedView view) {

    }
    public void onPageScrollFinished(PagedView view) {

    }

    public void onPageChanged(PagedView view, int oldPage, int newPage) {
        activity.updateActiveDot(newPage, 1);
    }
}
