/*
 * Click listener that forwards any click to the landing activity's squads handler, passing the
 * view.
 */
package com.telvora.cricket;

import android.view.View;

class SquadsClickListener implements View.OnClickListener {
    LandingActivity activity;
    SquadsClickListener(LandingActivity activity){ this.activity = activity; };
    public void onClick(View view) { activity.squads(view); }
}
