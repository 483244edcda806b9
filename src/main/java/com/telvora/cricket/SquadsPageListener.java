/*
 * Keeps the squads screen's page indicator in step with paging: each page change passes the new
 * page index to the activity's updateDot, and scroll start and finish events do nothing.
 */
package com.telvora.cricket;

import com.telvora.ui.OnPageChangeListener;
import com.telvora.ui.PagedView;

class SquadsPageListener
    implements OnPageChangeListener
{

    final ViewSquadsActivity activity;

    SquadsPageListener(ViewSquadsActivity viewsquadsactivity)
    {
        super();
        activity = viewsquadsactivity;
    }

    @Override
    public void onPageScrollStarted(PagedView pagedview)
    {
    }

    @Override
    public void onPageChanged(PagedView pagedview, int oldPage, int newPage)
    {
        activity.updateDot(newPage);
    }

    @Override
    public void onPageScrollFinished(PagedView pagedview)
    {
    }
}
