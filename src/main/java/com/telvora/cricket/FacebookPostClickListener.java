/*
 * Disables the tapped share button before asking the achievements activity to post to Facebook
 * with that view, so the button takes no further taps meanwhile.
 */
package com.telvora.cricket;

import android.view.View;

class FacebookPostClickListener implements android.view.View.OnClickListener
{
    final AchievementsAdapter adapter;
    
    FacebookPostClickListener(AchievementsAdapter achievementsAdapter)
    {
        super();
        adapter = achievementsAdapter;
    }
    
    @Override
    public void onClick(View view)
    {
        view.setEnabled(false);
        adapter.activity.postToFacebook(view);
    }
}
