/*
 * Click listener that forwards any click to the landing activity's home-team selection handler,
 * passing the view.
 */
package com.telvora.cricket;

import android.view.View;

class SelectHomeTeamClickListener implements View.OnClickListener {
    LandingActivity activity;
    SelectHomeTeamClickListener(LandingActivity activity){ this.activity = activity; };
    public void onClick(View view) {
        activity.selectHomeTeam(view);
    }
}
