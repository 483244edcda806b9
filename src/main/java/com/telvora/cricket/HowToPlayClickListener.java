/*
 * Click listener that forwards any click to the landing activity's how-to-play handler, passing
 * the view.
 */
package com.telvora.cricket;

import android.view.View;

class HowToPlayClickListener implements View.OnClickListener {
    LandingActivity activity;
    HowToPlayClickListener(LandingActivity activity){ this.activity = activity; };
    public void onClick(View view) { activity.howToPlay(view); }
}
