/*
 * Click listener that forwards any click to the landing activity's settings handler, passing the
 * view.
 */
package com.telvora.cricket;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    LandingActivity activity;
    SettingsClickListener(LandingActivity activity){ this.activity = activity; };
    public void onClick(View view) { activity.settings(view); }
}
