package com.telvora.cricket;

import com.telvora.ui.PagedView;
import com.telvora.ui.PagedViewListener;

class HeadToHeadPageOneListener implements PagedViewListener {
    HeadToHeadActivity activity;
    HeadToHeadPageOneListener(HeadToHeadActivity activity){ this.activity = activity; };

    public void onScrollStarted(PagedView view) {

    }
    public void onScrollEnded(PagedView view) {

    }

    /**
     * Passes 1 to tell this pager apart from the page-two listener, which passes 2.
     */
    public void onPageSelected(PagedView view, int oldPage, int newPage) {
        activity.updateActiveDot(newPage, 1);
    }
}
