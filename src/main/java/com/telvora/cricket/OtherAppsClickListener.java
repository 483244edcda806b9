/*
 * Click listener that forwards any click to the landing activity's other-apps handler, passing the
 * view.
 */
package com.telvora.cricket;

import android.view.View;

class OtherAppsClickListener implements View.OnClickListener {
    LandingActivity activity;
    OtherAppsClickListener(LandingActivity activity){ this.activity = activity; };
    public void onClick(View view) { activity.otherApps(view); }
}
