/*
 * Animation listener that, once the animation ends, marks the landing activity's menu as closed
 * and invalidates its main frame so it redraws closed.
 */
package com.telvora.cricket;

import android.view.animation.Animation;

class ClearFlagAnimationListener implements Animation.AnimationListener {
    LandingActivity activity;

    ClearFlagAnimationListener(LandingActivity activity){ this.activity = activity; };
    public void onAnimationStart(Animation animation) {
    }
    public void onAnimationRepeat(Animation animation) {
    }
    public void onAnimationEnd(Animation animation) {
        activity.menuOpen = false;
        activity.overallFrame.invalidate();
    }
}
