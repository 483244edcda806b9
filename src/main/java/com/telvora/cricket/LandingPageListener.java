/*
 * Page-change listener that keeps the landing screen's page indicator in step: on each change it
 * sets the active dot to the new page index, and it ignores scroll start and finish events.
 */
package com.telvora.cricket;

import com.telvora.ui.PagedView;
import com.telvora.ui.OnPageChangeListener;

class LandingPageListener implements OnPageChangeListener {
    LandingActivity activity;
    LandingPageListener(LandingActivity activity){ this.activity = activity; };
    public void onPageScrollStarted(PagedView view) {
    }
    public void onPageScrollFinished(PagedView view) {
    }
    public void onPageChanged(PagedView view, int oldPage, int newPage) {
        this.activity.setActiveDot(newPage);
    }
}
