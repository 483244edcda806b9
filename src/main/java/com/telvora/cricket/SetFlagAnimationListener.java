/*
 * Animation listener that, when the animation ends, brings the landing activity's hamburger menu
 * scroll view to the front, marks the menu as open and invalidates the main frame to redraw it.
 */
package com.telvora.cricket;

import android.view.animation.Animation;

class SetFlagAnimationListener implements Animation.AnimationListener {
    LandingActivity activity;

    SetFlagAnimationListener(LandingActivity activity){ this.activity = activity; };
    public void onAnimationStart(Animation animation) {
    }
    public void onAnimationRepeat(Animation animation) {
    }
    public void onAnimationEnd(Animation animation) {
        activity.hamburgerScroll.bringToFront();
        activity.menuOpen = true;
        activity.overallFrame.invalidate();
    }
}
