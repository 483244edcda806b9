/*
 * Click listener that forwards any click to the landing activity's lineup-editing handler, passing
 * the view.
 */
package com.telvora.cricket;

import android.view.View;

class EditLineupClickListener implements View.OnClickListener {
    LandingActivity activity;
    EditLineupClickListener(LandingActivity activity){ this.activity = activity; };
    public void onClick(View view) { activity.editLineup(view); }
}
