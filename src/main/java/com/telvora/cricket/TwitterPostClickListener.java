/*
 * Disables the tapped share button, then asks the achievements activity to post to Twitter with
 * that view, so the button takes no further taps meanwhile.
 */
package com.telvora.cricket;

import android.view.View;

class TwitterPostClickListener implements android.view.View.OnClickListener
{
    final AchievementsAdapter adapter;
    
    TwitterPostClickListener(AchievementsAdapter achievementsAdapter)
    {
        super();
        adapter = achievementsAdapter;
    }
    
    @Override
    public void onClick(View view)
    {
        view.setEnabled(false);
        adapter.activity.postToTwitter(view);
    }
}
