/*
 * Click listener that forwards any click to the landing activity's rate-us handler, passing the
 * view.
 */
package com.telvora.cricket;

import android.view.View;

class RateUsClickListener implements View.OnClickListener {
    LandingActivity activity;
    RateUsClickListener(LandingActivity activity){ this.activity = activity; };
    public void onClick(View view) { activity.rateUs(view); }
}
