package com.telvora.cricket;

import com.telvora.ui.PagedView;
import com.telvora.ui.PagedViewListener;

class HeadToHeadPageTwoListener implements PagedViewListener {
    HeadToHeadActivity activity;
    HeadToHeadPageTwoListener(HeadToHeadActivity activity){ this.activity = activity; };

    public void onScrollStarted(PagedView view) {

    }
    public void onScrollEnded(PagedView view) {

    }

    /**
     * Passes 2 to tell this pager apart from the page-one listener, which passes 1.
     */
    public void onPageSelected(PagedView view, int oldPage, int newPage) {
        activity.updateActiveDot(newPage, 2);
    }
}
