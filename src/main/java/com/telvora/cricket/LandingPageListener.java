package com.telvora.cricket;

import com.telvora.ui.PagedView;
import com.telvora.ui.PagedViewListener;

class LandingPageListener implements PagedViewListener {
    LandingActivity activity;
    LandingPageListener(LandingActivity activity){ this.activity = activity; };
    public void onScrollStarted(PagedView view) {
    }
    public void onScrollEnded(PagedView view) {
    }
    /**
     * Keeps the page dots in step with newPage; oldPage is ignored.
     */
    public void onPageSelected(PagedView view, int oldPage, int newPage) {
        this.activity.setActiveDot(newPage);
    }
}
