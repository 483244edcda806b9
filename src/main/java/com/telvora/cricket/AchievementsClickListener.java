/*
 * Click listener that forwards any click on its view to the landing activity's achievements
 * handler, passing the view along.
 */
package com.telvora.cricket;

import android.view.View;

class AchievementsClickListener implements View.OnClickListener {
    LandingActivity activity;
    AchievementsClickListener(LandingActivity activity){ this.activity = activity; };
    public void onClick(View view) { activity.viewAchievements(view); }
}
