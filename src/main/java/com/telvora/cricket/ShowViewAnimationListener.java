/*
 * Animation listener that, when the animation ends, raises the landing activity's new-league alert
 * above its siblings and makes it visible, so the alert shows only after the animation finishes.
 */
package com.telvora.cricket;

import android.view.View;
import android.view.animation.Animation;

class ShowViewAnimationListener implements Animation.AnimationListener {
    LandingActivity activity;

    ShowViewAnimationListener(LandingActivity activity){ this.activity = activity; };
    public void onAnimationStart(Animation animation) {
    }
    public void onAnimationRepeat(Animation animation) {
    }
    public void onAnimationEnd(Animation animation) {
        activity.newLeagueAlert.bringToFront();
        activity.newLeagueAlert.setVisibility(View.VISIBLE);
    }
}
